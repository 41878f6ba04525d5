package com.quaronia.main.shop.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Shop search: the search link lists the server's products that match the word, and only those. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopSkuSearchActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSearchLinkListsTheMatchingProducts() {
        Activity search = Screens.open("/sneaker_search/Nike");
        assertTrue(search instanceof ShopSkuSearchActivity);
        assertTrue("a match", Screens.waitFor(() -> Screens.shows(search, "Nike 竞速跑鞋 2")));
        assertTrue("another match", Screens.shows(search, "Nike Air Zoom 跑鞋"));
        assertTrue("no other brand", !Screens.shows(search, "Adidas"));
        // the sort button reads the first of the sort channels (json/SneakerThirdChannel.json)
        assertTrue("the sort", Screens.shows(search, "综合"));
        search.finish();
    }
}
