/*
 * Robolectric tests of the v3 offer page, opened by route for goods 9001 with size_id 2. Each test
 * logs in first and clears the start that the log-in records. One test reads the page's lowest
 * asking price, size, offer and standing time. The other ticks the agreement, submits and confirms
 * in the dialog, then checks that the server's store holds an offer of 779 on goods 9001 for the
 * logged-in user.
 */
package com.quaronia.main.shop.bid.v3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import start.Screens;

/** A buyer's offer (v3): the offer link for a size shows the server's lowest asking price, the size and an offer below it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BidDetailV3ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theOfferPageShowsTheLowestPriceAndAnOfferBelowIt() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity offer = Screens.open("/bid_price_select_v3/9001?size_id=2");
        assertTrue(offer instanceof BidDetailV3Activity);
        // Only this first check waits for the page to load; the size, offer and standing-time
        // checks then read the same loaded page.
        assertTrue("the lowest asking price", Screens.waitFor(() -> Screens.shows(offer, "¥829")));
        assertTrue("the size", Screens.shows(offer, "42"));
        assertTrue("the offer", Screens.shows(offer, "779"));
        assertTrue("how long it stands", Screens.shows(offer, "7天"));
        offer.finish();
    }

    @Test
    public void aConfirmedOfferIsKeptByTheServer() {
        Screens.logIn("13800000001");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity offer = Screens.open("/bid_price_select_v3/9001?size_id=2");
        assertTrue("the offer page", Screens.waitFor(() -> Screens.shows(offer, "¥829")));
        ((CheckBox) Screens.view(offer, R.id.checkbox_agree)).setChecked(true);
        Screens.view(offer, R.id.btn_submit).performClick();
        // Idling half a second lets the dialog that the submit opens be shown, so getLatestDialog
        // returns it and not an older or null dialog.
        Screens.idle(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The OK button of the confirm dialog is what sends the offer to the server.
        confirm.findViewById(R.id.btn_ok).performClick();
        // The uid is looked up by mobile so that the check reads the offers of the user who just
        // logged in.
        long me = StubServer.store().uidOfMobile("13800000001");
        // goods_id and price are stored as Long, hence Long.valueOf for 9001 and 779; anyMatch
        // lets the user's other offers sit in the same list.
        assertTrue("the offer is kept", Screens.waitFor(() -> StubServer.store().bidsOf(me).stream()
                .anyMatch(b -> Long.valueOf(9001).equals(b.get("goods_id")) && Long.valueOf(779).equals(b.get("price")))));
        offer.finish();
    }
}
