package com.quaronia.main.shop.skurank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Ranks: the rank link shows the server's hot rank, the products in order of their deals; a size picked in its size popup narrows it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuRankActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theRankLinkShowsTheHotRank() {
        Activity rank = Screens.open("/sku_rank");
        assertTrue(rank instanceof SkuRankActivity);
        assertTrue("the first", Screens.waitFor(() -> Screens.shows(rank, "1  Nike Air Zoom 跑鞋")));
        assertTrue("the second", Screens.shows(rank, "2  Adidas 复古篮球鞋"));
        rank.finish();
    }

    @Test
    public void aPickedSizeNarrowsTheRank() {
        Activity rank = Screens.open("/sku_rank");
        assertTrue("the rank", Screens.waitFor(() -> Screens.shows(rank, "3  Nike 竞速跑鞋 2")));
        // the size list opens once the rank's config is in, which may come after its first list
        assertTrue("the sizes", Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                || !Screens.view(rank, R.id.tv_select).performClick()));
        View size = Screens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "42");
        while (!size.isClickable()) size = (View) size.getParent();
        size.performClick();
        assertTrue("size 42's rank", Screens.waitFor(() -> Screens.shows(rank, "2  Adidas 高帮篮球鞋")));
        rank.finish();
    }
}
