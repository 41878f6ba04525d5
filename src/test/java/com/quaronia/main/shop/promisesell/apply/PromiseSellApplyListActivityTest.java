/*
 * A Robolectric test that logs in, opens the promise-sell apply list, taps its first row, and
 * checks that PromiseSellApplyDetailActivity starts and shows its submit button.
 */
package com.quaronia.main.shop.promisesell.apply;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The products one may apply to store for promise sell: a row opens the product's application. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PromiseSellApplyListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aRowOpensItsApplication() {
        Screens.logIn("13800000002");
        Activity list = Screens.open("/storage_gather_search_list");
        assertTrue(list instanceof PromiseSellApplyListActivity);
        RecyclerView rows = Screens.view(list, android.R.id.list);
        // Waits both for at least one laid-out row and for the 集合寄售 text, since the tap below
        // needs child 0 to exist.
        assertTrue("the products", Screens.waitFor(() -> rows.getChildCount() > 0 && Screens.shows(list, "集合寄售")));
        Screens.tap(rows.getChildAt(0));
        Activity apply = Screens.started();
        assertTrue(apply instanceof PromiseSellApplyDetailActivity);
        // findViewById is checked for null first, because btn_submit may not be inflated yet the
        // first times the condition runs.
        assertTrue("its sizes", Screens.waitFor(() -> apply.findViewById(R.id.btn_submit) != null && apply.findViewById(R.id.btn_submit).isShown()));
    }
}
