/*
 * A Robolectric test that logs in as a seller, waits for the main screen the log-in starts, then
 * opens the sales link and checks one sale's name, size and price.
 */
package com.quaronia.main.shop.sale;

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

/** My sales: the sales link lists the signed-in seller's sale from the server, with its size and price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MySaleActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSalesLinkListsMySale() {
        Screens.logIn("13800000001");
        // the log-in then opens the main screen
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Empties the queue of the log-in's main screen, so nothing from the log-in is pending
        // when the sales page opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity sales = Screens.open("/sneaker_sale");
        assertTrue(sales instanceof MySaleActivity);
        assertTrue("my sale", Screens.waitFor(() -> Screens.shows(sales, "Nike Air Zoom 跑鞋")));
        assertTrue("its size", Screens.shows(sales, "42"));
        assertTrue("its price", Screens.shows(sales, "888"));
        // Closes the page before Screens.stop runs in @After.
        sales.finish();
    }
}
