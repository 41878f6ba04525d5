/*
 * Logs in and checks the batch operation record in two ways. One test opens the record list and
 * checks an operation's name, goods and amount, and that its goods picture was laid out with a
 * height. The other sells size 42 at its offer on the sell-now page and confirms it in the dialog.
 * It then finds that sale in the record and opens its detail, which shows the goods and the price.
 */
package com.quaronia.main.shop.batchtools.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

/** Batch tools: the operation record lists the user's batch operations with their goods and amounts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BatchOperationRecordActivityTest {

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
    public void theRecordListsMyBatchOperations() {
        Activity record = Screens.open("/summary_handle_list");
        assertTrue(record instanceof BatchOperationRecordActivity);
        assertTrue("the operation", Screens.waitFor(() -> Screens.shows(record, "批量出售")));
        assertTrue("its goods", Screens.shows(record, "Adidas 复古篮球鞋"));
        assertTrue("its amount", Screens.shows(record, "共 3 件"));
        // A height above zero shows that the picture view has been measured and laid out, not left
        // collapsed.
        assertTrue("its goods' picture has a size", Screens.view(record, R.id.iv_goods).getHeight() > 0);
    }

    @Test
    public void aSaleJustMadeIsRecordedWithItsGoods() {
        Activity sell = Screens.open("/summary_sale_v2?goods_id=9001&size_ids=2");
        assertTrue("the offer on size 42", Screens.waitFor(() -> Screens.withText(sell.getWindow().getDecorView(), "¥780") != null));
        View cell = Screens.withText(sell.getWindow().getDecorView(), "¥780");
        while (!cell.isClickable()) cell = (View) cell.getParent();
        cell.performClick();
        assertTrue("its income", Screens.waitFor(() -> Screens.shows(sell, "741")));
        // the agreement is kept on the phone: accepted once, it stays accepted
        if (!Screens.<android.widget.CheckBox>view(sell, R.id.agree_check_box).isChecked()) Screens.view(sell, R.id.agree_check_box).performClick();
        // Submitting is expected to raise a confirmation dialog. The wait needs both the latest
        // dialog and its ok button before the button is clicked.
        Screens.view(sell, R.id.submit_button).performClick();
        assertTrue("the confirmation", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The activity started after confirming is fetched but not checked here; this test needs
        // only the record that follows.
        Screens.started();
        Activity record = Screens.open("/summary_handle_list");
        assertTrue("the sale's record", Screens.waitFor(() -> Screens.shows(record, "一键变现")));
        Screens.tap(Screens.withText(record.getWindow().getDecorView(), "一键变现"));
        Activity detail = Screens.started();
        assertTrue(detail instanceof BatchOperationRecordDetailActivity);
        // The detail must show the goods name and the 780 offer together, not one without the
        // other.
        assertTrue("its goods", Screens.waitFor(() -> Screens.shows(detail, "Nike Air Zoom 跑鞋") && Screens.shows(detail, "780")));
    }
}
