package com.quaronia.main.shop.guapresale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The presale home: its link opens the page, whose list below the header shows the server's goods with their prices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreSellActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePresaleHomeListsTheGoods() {
        Activity home = Screens.open("/home_pre_sale_page");
        assertTrue(home instanceof PreSellActivity);
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(home, "Nike Air Zoom 跑鞋")));
        assertTrue("its price", Screens.shows(home, "¥799"));
        home.finish();
    }
}
