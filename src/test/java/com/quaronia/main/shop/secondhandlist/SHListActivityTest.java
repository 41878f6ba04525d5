package com.quaronia.main.shop.secondhandlist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.shop.secondhandbuy.SHDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Second-hand goods: a product's second-hand link lists its used listings with their sizes and prices; one opens its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SHListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSecondHandLinkListsTheUsedListingsAndOpensOne() {
        Activity list = Screens.open("/sneaker_secondhand_list?goods_id=9001");
        assertTrue(list instanceof SHListActivity);
        assertTrue("the listing's size", Screens.waitFor(() -> Screens.shows(list, "42码")));
        assertTrue("its price", Screens.shows(list, "¥520"));
        assertTrue("the product's name as the title", Screens.shows(list, "Nike Air Zoom 跑鞋"));
        View item = Screens.withText(list.getWindow().getDecorView(), "42码");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity detail = Screens.started();
        assertTrue(detail instanceof SHDetailActivity);
        assertTrue("the listing's description", Screens.waitFor(() -> Screens.shows(detail, "九成新，鞋头轻微折痕")));
    }
}
