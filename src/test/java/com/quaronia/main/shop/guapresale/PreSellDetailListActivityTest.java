/*
 * A Robolectric test that logs in as a seller, opens the resale records link, and checks a sold
 * pair's income and its received status.
 */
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

/** The resale records: each sale with its income after the fee, and whether it came in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreSellDetailListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSoldSaleShowsItsIncome() {
        Screens.logIn("13800000001");
        Activity records = Screens.open("/sneaker_profit_list");
        assertTrue(records instanceof PreSellDetailListActivity);
        // The expected text is the income exactly as formatted, with a plus sign and two decimals.
        assertTrue("the income of the sold pair", Screens.waitFor(() -> Screens.shows(records, "+664.05")));
        assertTrue("which came in", Screens.shows(records, "已到账"));
    }
}
