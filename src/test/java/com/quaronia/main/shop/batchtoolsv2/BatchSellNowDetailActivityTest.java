/*
 * Logs in, opens the sell-now page for goods 9001 with size_ids=2, and picks the ¥780 offer cell
 * for size 42. One test checks the income of 741, which is 780 less the 5% fee shown, then accepts
 * the agreement if needed and confirms the submit dialog. It expects MySaleActivity on its second
 * tab with the 780 sale. The other test checks the total count and total income fields after the
 * pick.
 */
package com.quaronia.main.shop.batchtoolsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.shop.sale.MySaleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/** Batch sell now: a size sold to its highest offer is submitted, and the user's sales open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchSellNowDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSizeSoldToItsOfferOpensMySales() {
        Activity detail = Screens.open("/summary_sale_v2?goods_id=9001&size_ids=2");
        assertTrue(detail instanceof BatchSellNowDetailActivity);
        assertTrue("the offer on size 42", Screens.waitFor(() -> Screens.withText(detail.getWindow().getDecorView(), "¥780") != null));
        View cell = Screens.withText(detail.getWindow().getDecorView(), "¥780");
        while (!cell.isClickable()) cell = (View) cell.getParent();
        // The loop lifts the target from the price text to its first clickable ancestor, the cell
        // that takes the pick.
        cell.performClick();
        assertTrue("its income", Screens.waitFor(() -> Screens.shows(detail, "741")));
        assertTrue("its fee", Screens.shows(detail, "技术服务费 5%"));
        // the agreement is kept on the phone: accepted once, it stays accepted
        if (!Screens.<android.widget.CheckBox>view(detail, R.id.agree_check_box).isChecked()) Screens.view(detail, R.id.agree_check_box).performClick();
        Screens.view(detail, R.id.submit_button).performClick();
        // The wait needs both the latest dialog and its ok button, since the button is clicked
        // right after.
        assertTrue("the confirmation", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity sales = Screens.started();
        assertTrue(sales instanceof MySaleActivity);
        // Tab index 1 is the pager's second page, the one the test calls To ship, and the 780
        // price must show as well.
        assertTrue("the sale under To ship", Screens.waitFor(() -> ((ViewPager) Screens.view(sales, R.id.vp_sale)).getCurrentItem() == 1 && Screens.shows(sales, "780")));
    }

    @Test
    public void theTotalsCountThePickedSize() {
        Activity detail = Screens.open("/summary_sale_v2?goods_id=9001&size_ids=2");
        assertTrue("the offer on size 42", Screens.waitFor(() -> Screens.withText(detail.getWindow().getDecorView(), "¥780") != null));
        View cell = Screens.withText(detail.getWindow().getDecorView(), "¥780");
        while (!cell.isClickable()) cell = (View) cell.getParent();
        cell.performClick();
        // contentEquals compares the field's CharSequence directly, so the text need not be turned
        // into a String inside the wait.
        assertTrue("one piece in all", Screens.waitFor(() -> "1".contentEquals(Screens.<TextView>view(detail, R.id.total_count_text).getText())));
        // The income is read without a wait, so it must be filled in by the time the count reads
        // 1. 780 less 5% gives 741.
        assertEquals("its income in all", "741", Screens.<TextView>view(detail, R.id.total_income_text).getText().toString());
    }
}
