/*
 * Robolectric tests, run with a paused looper, that open the market link and check that
 * GoatRankActivity shows a rank's goods. The second test then taps the search bar and types a
 * style code into the search page's field. Each test runs between its own Screens.serve and
 * Screens.stop.
 */
package com.quaronia.main.shop.goat.rank;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;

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

    /**
     * JUnit runs this after each test, even a failed one, so the next test's serve never starts
     * while the previous one is still running.
     */
    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theMarketLinkShowsItsRanks() {
        // the link names no type: the page opens on its first tab
        Activity page = Screens.open("/goat_market_list");
        assertTrue(page instanceof GoatRankActivity);
        // The goods come after the page opens, so the check goes through waitFor rather than being
        // made right after open.
        assertTrue("the rank's goods", Screens.waitFor(() -> Screens.shows(page, "Adidas 高帮篮球鞋")));
    }

    @Test
    public void theSearchBarOpensTheSearchWhichListsTheMatchingGoods() {
        Activity page = Screens.open("/goat_market_list");
        assertTrue("the search bar", Screens.waitFor(() -> Screens.shows(page, "搜索商品名称或货号")));
        // Tapping ll_search starts the search page, and Screens.started hands back that newly
        // started activity.
        Screens.tap(Screens.view(page, R.id.ll_search));
        Activity search = Screens.started();
        assertTrue(search instanceof GoatRankSearchActivity);
        ((EditText) Screens.view(search, R.id.et_search)).setText("hb-007");
        // The typed query hb-007 is lower case and only part of AD-HB-007, so this assertion
        // expects the search to match part of the code regardless of case.
        assertTrue("the found goods", Screens.waitFor(() -> Screens.shows(search, "AD-HB-007")));
    }
}
