/*
 * Opens the auction list by its route, with no log-in, and checks that the running auction's name
 * appears and then its starting price, before finishing the page. The price is checked without
 * waiting, so it must already show once the name does.
 */
package com.quaronia.main.shop.auction.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Auctions: the auction link lists the server's running auction with its starting price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AuctionListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theAuctionLinkListsTheAuctions() {
        Activity auctions = Screens.open("/auction_list");
        assertTrue(auctions instanceof AuctionListActivity);
        assertTrue("an auction", Screens.waitFor(() -> Screens.shows(auctions, "Nike Air Zoom 跑鞋 签名版")));
        assertTrue("its starting price", Screens.shows(auctions, "1999"));
        auctions.finish();
    }
}
