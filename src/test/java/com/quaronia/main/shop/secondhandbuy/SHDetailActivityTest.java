/*
 * Opens a second-hand listing's detail link as a logged-in user and checks for the buy button and
 * the asking price 520. Setup starts the stub server, logs in and idles so the log-in can settle.
 * It then clears the activities started so far, so the screen under test is not mixed up with
 * them.
 */
package com.quaronia.main.shop.secondhandbuy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A used listing of another user: its buy bar offers buying at the asking price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SHDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // This gives the log-in 3000 ms to run its work. The clear that follows then drops what
        // the log-in opened, such as its home screen.
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theBuyBarOffersTheAskingPrice() {
        Activity detail = Screens.open("/sneaker_secondhand_detail?sale_id=9501");
        assertTrue(detail instanceof SHDetailActivity);
        assertTrue("the buy button", Screens.waitFor(() -> Screens.shows(detail, "立即购买")));
        // The search is limited to the tv_buy_price view, so a 520 shown elsewhere on the page
        // cannot pass the check.
        assertTrue("the asking price", Screens.shows(detail.findViewById(com.quaronia.main.R.id.tv_buy_price), "520"));
        detail.finish();
    }
}
