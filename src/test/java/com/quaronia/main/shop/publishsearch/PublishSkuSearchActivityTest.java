/*
 * A Robolectric test that logs in, opens the sell entrance, and checks a product and its style
 * code. It then clicks the product and checks that SellSizeActivity shows a size with its price.
 * The started-activity queue is cleared in setup and again just before the click.
 */
package com.quaronia.main.shop.publishsearch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.shop.sellsize.SellSizeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Selling: the sell entrance lists the products to sell; picking one opens its sizes with their prices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PublishSkuSearchActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void pickingAProductToSellShowsItsSizes() {
        Activity search = Screens.open("/sneaker_sell_entrance");
        assertTrue(search instanceof PublishSkuSearchActivity);
        assertTrue("the products", Screens.waitFor(() -> Screens.shows(search, "Adidas 复古篮球鞋")));
        assertTrue("its style code", Screens.shows(search, "Style code: AD-RB-002"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        View item = Screens.withText(search.getWindow().getDecorView(), "Adidas 复古篮球鞋");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        // Clicks the first ancestor of the name's text that has a click listener;
        // hasOnClickListeners requires a listener to be set, not just clickability.
        item.performClick();
        Activity sizes = Screens.started();
        assertTrue(sizes instanceof SellSizeActivity);
        // Only the size waits for loading; its price is checked once 43 is shown.
        assertTrue("a size", Screens.waitFor(() -> Screens.shows(sizes, "43")));
        assertTrue("its price", Screens.shows(sizes, "¥719"));
    }
}
