/*
 * Logs in and, on the batch sale page for a goods item, picks sizes by the stock text on their
 * cells and checks the rows that join the list to sell. A row is priced at the size's highest
 * offer less a 5% fee, so 780 x 0.95 = 741 and 650 x 0.95 = 617.5. Two tests then read the totals
 * from the resumed BatchOperationSizeFragment once the edits have settled.
 */
package com.quaronia.main.shop.batchtools.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import com.quaronia.main.shop.batchtools.BatchOperationSizeFragment;

import start.Screens;

/** Batch operations: a size picked joins the list to sell, priced at its highest offer less the fee. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchSaleActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // The counter sits in a one-element array because a lambda may only capture effectively
        // final locals. The condition turns true on the 31st check, so waitFor returns only after
        // that many rounds.
        int[] rounds = {0};
        Screens.waitFor(() -> ++rounds[0] > 30); // past the price edit's one-second debounce and its answer
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPickedSizeJoinsTheList() {
        Activity sale = Screens.open("/summary_sale?goods_id=9002");
        assertTrue(sale instanceof BatchSaleActivity);
        assertTrue("size 43 in stock", Screens.waitFor(() -> Screens.withText(sale.getWindow().getDecorView(), "现货1") != null));
        View size = Screens.withText(sale.getWindow().getDecorView(), "现货1");
        while (!size.isClickable()) size = (View) size.getParent();
        size.performClick();
        assertTrue("its row, at the offer of 650 less 5%", Screens.waitFor(() -> Screens.shows(sale, "617.5")));
        sale.finish();
    }

    @Test
    public void aPickedSizeKeepsItsFigures() {
        Activity sale = Screens.open("/summary_sale?goods_id=9001");
        assertTrue("size 42 in stock", Screens.waitFor(() -> Screens.withText(sale.getWindow().getDecorView(), "现货5") != null));
        View size = Screens.withText(sale.getWindow().getDecorView(), "现货5");
        while (!size.isClickable()) size = (View) size.getParent();
        size.performClick();
        assertTrue("its row, at the offer of 780 less 5%", Screens.waitFor(() -> Screens.shows(sale, "741")));
        int[] rounds = {0};
        Screens.waitFor(() -> ++rounds[0] > 30); // past the price edit's one-second debounce and its answer
        android.widget.EditText num = Screens.view(sale, com.quaronia.main.R.id.et_num);
        assertEquals("one item, not the price", "1", num.getText().toString());
        BatchOperationSizeFragment page = null;
        // Only the children of the activity's top-level fragments are checked. The last resumed
        // BatchOperationSizeFragment among them is kept, so a size page that is not resumed is
        // passed over.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) sale).getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof BatchOperationSizeFragment && c.isResumed()) page = (BatchOperationSizeFragment) c;
        assertEquals("1", page.getTotalCount());
        // The regex drops a trailing dot and its zeros, so "741.00" or "741.0" compares as "741",
        // while a figure such as "741.5" is left unchanged.
        assertEquals("741", page.getTotalPrice().replaceAll("\\.0+$", ""));
        sale.finish();
    }

    @Test
    public void twoRowsRaisedTogetherBothCount() {
        Activity sale = Screens.open("/summary_sale?goods_id=9001");
        assertTrue("sizes 40 and 42", Screens.waitFor(() -> Screens.withText(sale.getWindow().getDecorView(), "现货3") != null
                && Screens.withText(sale.getWindow().getDecorView(), "现货5") != null));
        for (String stock : new String[]{"现货3", "现货5"}) {
            View size = Screens.withText(sale.getWindow().getDecorView(), stock);
            while (!size.isClickable()) size = (View) size.getParent();
            size.performClick();
        }
        // The rows are recognized by 759 for size 40, whose row the total's message puts at
        // 759.05, and by 741 for size 42.
        assertTrue("both rows", Screens.waitFor(() -> Screens.shows(sale, "759") && Screens.shows(sale, "741")));
        java.util.List<View> plus = new java.util.ArrayList<>();
        collect(sale.getWindow().getDecorView(), com.quaronia.main.R.id.iv_increase, plus);
        assertEquals(2, plus.size());
        plus.get(0).performClick();
        plus.get(1).performClick();
        int[] rounds = {0};
        Screens.waitFor(() -> ++rounds[0] > 30); // past the quantity edit's debounce and the answers
        BatchOperationSizeFragment page = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) sale).getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof BatchOperationSizeFragment && c.isResumed()) page = (BatchOperationSizeFragment) c;
        assertEquals("two of each", "4", page.getTotalCount());
        // Each row goes up to two: 2 x 759.05 = 1518.1 and 2 x 741 = 1482, which sum to 3000.1.
        // Stripping trailing zeros turns a shown "3000.10" into "3000.1".
        assertEquals("2 x 759.05 + 2 x 741", "3000.1", page.getTotalPrice().replaceAll("0+$", ""));
        sale.finish();
    }

    /**
     * Walks the view tree depth first from v and adds each view with the given id whose own
     * visibility is VISIBLE. An invisible or gone view is skipped, but its children are still
     * visited, and matches are added in tree order.
     */
    private static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) found.add(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            collect(((android.view.ViewGroup) v).getChildAt(i), id, found);
    }
}
