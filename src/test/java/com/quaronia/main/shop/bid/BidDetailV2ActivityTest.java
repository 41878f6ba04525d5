/*
 * Robolectric tests of the v2 offer page, reached through the Router from a main activity the test
 * builds. Each test logs in, waits for the start the log-in records, builds the main screen and
 * clears the recorded starts, then routes an offer link and takes the activity it started. One
 * test reads the lowest asking price, size and offer and expects submit to start the confirm
 * screen. The other routes an unknown product id and expects the network error dialog.
 */
package com.quaronia.main.shop.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/**
 * A buyer's offer: the offer link for a size shows the server's lowest asking price and an offer below it; the offer
 * button goes on to confirm it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BidDetailV2ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theOfferPageShowsTheSizesPricesAndGoesOnToConfirm() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The route needs a live activity as its context; goods 9001 with size_id 2 is the product
        // whose size 42 the checks below read.
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/bid_price_select/9001?size_id=2"), main);
        Activity offer = Screens.started();
        assertTrue(offer instanceof BidDetailV2Activity);
        // 829 is the lowest asking price and 779 the offer shown below it, 50 lower; only the
        // first check waits, since the rest read the same loaded page.
        assertTrue("the lowest asking price", Screens.waitFor(() -> Screens.shows(offer, "829")));
        assertTrue("the size", Screens.shows(offer, "42"));
        assertTrue("the offer", Screens.shows(offer, "779"));
        Screens.view(offer, R.id.btn_submit).performClick();
        // The starts were cleared before routing and Screens.started took the offer page, so the
        // next recorded start is the one the submit click made.
        assertEquals(BidConfirmActivity_.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Both screens are finished here so no activity from this test outlives the server that
        // the After method stops.
        offer.finish();
        main.finish();
    }

    @Test
    public void anOfferLinkOfAGoneProductSaysSo() {
        Screens.logIn("13800000001");
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Goods id 99999 is not one the server serves, so the page's detail request ends in the
        // error case.
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + "/bid_price_select/99999?size_id=2"), main);
        Activity offer = Screens.started();
        assertTrue(offer instanceof BidDetailV2Activity);
        // The dialog is found as ShadowDialog's latest one; it must be showing and its window must
        // contain the app's network_error text.
        assertTrue("the error dialog", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), offer.getString(R.string.network_error))));
        offer.finish();
        main.finish();
    }
}
