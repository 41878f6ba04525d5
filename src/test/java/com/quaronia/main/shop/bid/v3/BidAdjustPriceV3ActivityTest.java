/*
 * Robolectric test of changing an existing offer through the v3 adjust-price route. After logging
 * in as the offer's owner, it waits for the price field to fill with the offer's current price. It
 * then types a new price and submits. Finally it reads the server's store to check that the offer
 * now holds the new price and that no second offer was added.
 */
package com.quaronia.main.shop.bid.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** Changing one's offer (v3, the link the web bridge opens): the page opens at the offer's price and a new one is kept on it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BidAdjustPriceV3ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNewPriceIsKeptOnTheOffer() {
        Screens.logIn("13800000002");  // 小周, whose offer 6401 is 780 on size 42
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity adjust = Screens.open("/bid_adjust_price_v3/6401");
        EditText price = Screens.view(adjust, R.id.et_price);
        // The field fills only after the offer loads, so setting a price before this wait could be
        // overwritten by the loaded 780.
        assertTrue("the offer's price", Screens.waitFor(() -> "780".equals(price.getText().toString())));
        price.setText("790");
        Screens.view(adjust, R.id.btn_submit).performClick();
        // Uid 1002 is the logged-in user; the store keeps price as a Long, so Long.valueOf(790) is
        // compared, since an Integer would never be equal.
        assertTrue("kept on the offer", Screens.waitFor(() -> Long.valueOf(790).equals(StubServer.store().bidsOf(1002).get(0).get("price"))));
        // A count of one rules out a submit that adds a new offer instead of changing offer 6401.
        assertEquals("no second offer", 1, StubServer.store().bidsOf(1002).size());
    }
}
