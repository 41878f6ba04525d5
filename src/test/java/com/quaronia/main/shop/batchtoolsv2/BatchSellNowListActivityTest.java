/*
 * Robolectric test, run with the looper paused. Before each test it starts the server and logs in,
 * and after each test it stops the server. The test opens the batch sell-now list route, checks
 * that it lands on BatchSellNowListActivity, and checks that the screen shows a product name and
 * its size price.
 */
package com.quaronia.main.shop.batchtoolsv2;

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

/** Batch sell now: the list shows the products with a price for each size. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchSellNowListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        // Dropping the recorded starts discards the activity the log-in launched, so later checks
        // of started activities see only what the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theListShowsTheProductsAndTheirSizePrices() {
        Activity list = Screens.open("/summary_deal_list_v2");
        assertTrue(list instanceof BatchSellNowListActivity);
        // The product row appears only after the list request answers, so this check waits; the
        // price check after it can then read the loaded list without waiting.
        assertTrue("a product", Screens.waitFor(() -> Screens.shows(list, "Nike Air Zoom 跑鞋")));
        assertTrue("the price of its size 42", Screens.shows(list, "¥829"));
    }
}
