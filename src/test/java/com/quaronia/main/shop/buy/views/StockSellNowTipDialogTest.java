/*
 * Robolectric tests that two sell-tip dialog fragments keep their title across an activity
 * recreate. Each test builds a bare FragmentActivity and shows the dialog with a data item whose
 * only set field is the title text. It idles, recreates the activity, and then reads tv_title from
 * the dialog that the fragment manager restored. The first test uses the stock guide item and the
 * second uses the batch sale popup.
 */
package com.quaronia.main.shop.buy.views;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The sell tips: a stock's sell-now guide and the batch sale tip show their texts, also after the phone is turned. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockSellNowTipDialogTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aTurnOfThePhoneKeepsTheTip() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        MyBidSuggestListData.GuideAlertItem item = new MyBidSuggestListData.GuideAlertItem();
        item.title = "寄存商品立即变现";
        StockSellNowTipDialog.show(page.get().getSupportFragmentManager(), item);
        // Idling lets the fragment transaction commit and the dialog build its view, so the
        // recreate acts on a dialog that has really been shown.
        Screens.idle(200);
        page.recreate(); // the phone is turned
        Screens.idle(200);
        // The bare activity holds no other fragment, so the manager's first fragment is the
        // restored tip; requireView throws if that dialog has no view after the recreate.
        StockSellNowTipDialog tip = (StockSellNowTipDialog) page.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("寄存商品立即变现", ((TextView) tip.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTurnOfThePhoneKeepsTheBatchSaleTip() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        MyBidSuggestListData.Popup popup = new MyBidSuggestListData.Popup();
        popup.text = "批量出售";
        // The dialog's show is a Kotlin companion function, so Java reaches it through the
        // Companion field.
        DirectBidListBatchSaleTipDialog.Companion.show(page.get().getSupportFragmentManager(), popup);
        Screens.idle(200);
        page.recreate(); // the phone is turned
        Screens.idle(200);
        DirectBidListBatchSaleTipDialog tip = (DirectBidListBatchSaleTipDialog) page.get().getSupportFragmentManager().getFragments().get(0);
        // The same title check as the first test, here against the popup's text rather than the
        // guide item's title.
        assertEquals("批量出售", ((TextView) tip.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
