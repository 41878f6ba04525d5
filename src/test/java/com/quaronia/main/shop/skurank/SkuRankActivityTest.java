package com.quaronia.main.shop.skurank;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Ranks: the rank link shows the server's hot rank, the products in order of their deals. */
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
}
