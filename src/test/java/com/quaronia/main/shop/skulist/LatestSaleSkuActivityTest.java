package com.quaronia.main.shop.skulist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The latest-sale page: its list asks for the latest goods with no keyword and shows them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LatestSaleSkuActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLatestSaleLinkShowsTheGoods() {
        Activity latest = Screens.open("/sneaker_latest_sale");
        assertTrue(latest instanceof LatestSaleSkuActivity);
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(latest, "Nike Air Zoom 跑鞋")));
        latest.finish();
    }
}
