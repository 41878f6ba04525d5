/*
 * Drives the second-hand list of goods 9001 against the stub server. The first test checks a
 * listing's size, price and the product title, then taps the listing and checks the description on
 * its detail page. The second test agrees to the privacy dialog and logs in. It follows the same
 * path, taps the buy bar and waits on the order page for the price and the address. It then
 * submits and looks for the pay dialog offering Alipay. The privacy flag lives in LocalDataPrvdr,
 * which persists, so teardown resets it.
 */
package com.quaronia.main.shop.secondhandlist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.secondhandbuy.SHDetailActivity;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Second-hand goods: a product's second-hand link lists its used listings with their sizes and prices; one opens its details. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SHListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        LocalDataPrvdr.set("KEY_PRIVACY_DIALOG_AGREED", false); // the store outlives the test: the next starts as a fresh install
        Screens.stop();
    }

    @Test
    public void theSecondHandLinkListsTheUsedListingsAndOpensOne() {
        Activity list = Screens.open("/sneaker_secondhand_list?goods_id=9001");
        assertTrue(list instanceof SHListActivity);
        assertTrue("the listing's size", Screens.waitFor(() -> Screens.shows(list, "42码")));
        assertTrue("its price", Screens.shows(list, "¥520"));
        assertTrue("the product's name as the title", Screens.shows(list, "Nike Air Zoom 跑鞋"));
        // withText finds the text view of the size. The loop then climbs its parents to the first
        // view that has a click listener, which is the list row.
        View item = Screens.withText(list.getWindow().getDecorView(), "42码");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        // Screens.started hands back the activity that the click launched, here the listing's
        // detail.
        Activity detail = Screens.started();
        assertTrue(detail instanceof SHDetailActivity);
        assertTrue("the listing's description", Screens.waitFor(() -> Screens.shows(detail, "九成新，鞋头轻微折痕")));
    }

    @Test
    public void aUsedListingIsOrderedAtItsOwnPrice() {
        PrivacyUtils.agreePrivacyDialog(); // as the person did on the first start
        // Logging in comes after the privacy agreement, in the same order as a first start.
        Screens.logIn("13800000001");
        Activity list = Screens.open("/sneaker_secondhand_list?goods_id=9001");
        assertTrue("the listing", Screens.waitFor(() -> Screens.shows(list, "42码")));
        View item = Screens.withText(list.getWindow().getDecorView(), "42码");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Activity detail = Screens.started();
        assertTrue("the details", Screens.waitFor(() -> Screens.shows(detail, "九成新，鞋头轻微折痕")));
        // The click on the ll_buy bar starts the order page, which Screens.started then returns.
        Screens.view(detail, R.id.ll_buy).performClick();
        Activity order = Screens.started();
        assertTrue("the listing's price", Screens.waitFor(() -> Screens.shows(order, "¥520")));
        // the price is the listing's own, shown at once; the order's answer brings the address (submit waits for it)
        assertTrue("the address", Screens.waitFor(() -> Screens.shows(order, "漕溪北路 100 号 5 楼")));
        CompoundButton agree = (CompoundButton) Screens.view(order, R.id.cb_agree);
        // The box is clicked only when unchecked, because clicking a checked box would clear it.
        if (!agree.isChecked()) agree.performClick();
        Screens.view(order, R.id.btn_submit).performClick();
        // BuyPayDialog is a fragment of the order activity, so the test scans the fragment
        // manager. It also requires a non-null view, since that view exists only once the dialog
        // is created.
        assertTrue("the cashier", Screens.waitFor(() -> ((FragmentActivity) order).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BuyPayDialog && f.getView() != null && Screens.shows(f.getView(), "支付宝"))));
    }
}
