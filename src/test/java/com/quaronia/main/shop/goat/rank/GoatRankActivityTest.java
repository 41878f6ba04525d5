package com.quaronia.main.shop.goat.rank;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The overseas market (/goat_market_list): its config's rank tabs and the first rank's goods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoatRankActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theMarketLinkShowsItsRanks() {
        // the link names no type: the page opens on its first tab
        Activity page = Screens.open("/goat_market_list");
        assertTrue(page instanceof GoatRankActivity);
        assertTrue("the rank's goods", Screens.waitFor(() -> Screens.shows(page, "Adidas 高帮篮球鞋")));
    }
}
