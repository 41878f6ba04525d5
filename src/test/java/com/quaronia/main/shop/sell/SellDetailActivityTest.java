/*
 * Drives the sell flow against the stub server with user 13800000001 logged in; the stub store
 * files that user's sales under 1001. The first test lists a product at a typed price of 800 and
 * sees a deposit of 40.0 asked. Choosing Alipay then leaves the deposit unpaid. The second test
 * sells at a standing bid of 780 and checks that the bid is dealt and a sale is sold. The third
 * repeats the sell-now path under a German locale, and the fourth opens a size's sell page from
 * the offers list. Each submit may first raise a privacy notice, which is confirmed before
 * submitting again.
 */
package com.quaronia.main.shop.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.SellPayDepositDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

import start.Screens;
import stubserver.StubServer;

/** Selling: product, size, then on the price page a listing with a price; the server keeps it and asks a deposit, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellDetailActivityTest {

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
    public void aListingWithTheChosenSizeAndPriceAsksItsDeposit() {
        Activity search = Screens.open("/sneaker_sell_entrance");
        assertTrue("the products", Screens.waitFor(() -> Screens.shows(search, "Adidas 复古篮球鞋")));
        // This clear leaves Screens.started at the next line to return the size page the tap
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(Screens.withText(search.getWindow().getDecorView(), "Adidas 复古篮球鞋"));
        Activity sizes = Screens.started();
        assertTrue("the sizes", Screens.waitFor(() -> Screens.shows(sizes, "43")));
        tap(Screens.withText(sizes.getWindow().getDecorView(), "43"));
        Activity detail = Screens.started();
        assertTrue(detail instanceof SellDetailActivity);
        // The wait keys on the deposit hint, which appears only on the price page for the chosen
        // size.
        assertTrue("the price page of that size", Screens.waitFor(() -> Screens.shows(detail, "保证金为售价的 5%")));

        // the first page is the listing in stock
        ((EditText) Screens.view(detail, R.id.et_price)).setText("800");
        // The deposit is 5% of 800, which is 40.0. It is checked right after setText, without
        // waiting.
        assertTrue("the deposit for that price", Screens.shows(detail, "40.0"));
        ((CheckBox) Screens.view(detail, R.id.checkbox_agree)).setChecked(true);
        Screens.view(detail, R.id.btn_submit).performClick();
        // A half-second idle gives any dialog raised by the submit time to appear.
        Screens.idle(500);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // A showing dialog that is not the deposit dialog is taken as the privacy notice. It is
        // confirmed and submit is pressed again. When no notice shows, the block is skipped.
        if (privacy != null && privacy.isShowing() && !(privacy instanceof SellPayDepositDialog)) {  // the shop's privacy notice, once
            privacy.findViewById(R.id.btn_ok).performClick();
            Screens.view(detail, R.id.btn_submit).performClick();
        }

        // The wait ends only when the latest dialog is the deposit dialog and its window shows the
        // 支付宝 option.
        assertTrue("the deposit is asked", Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SellPayDepositDialog
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝") != null));
        // listing() returns an empty map when no matching sale exists. The assertions then fail
        // with a null value instead of throwing.
        Map<String, Object> sale = listing();
        assertEquals("the chosen size", "43", sale.get("size"));
        // The stored price may be any Number, so it is compared through longValue.
        assertEquals("the typed price", 800L, ((Number) sale.get("price")).longValue());
        // The stub store keeps the deposit as the string 40.0, not as a number.
        assertEquals("40.0", sale.get("deposit"));

        Dialog deposit = ShadowDialog.getLatestDialog();
        assertTrue("its amount", Screens.withText(deposit.getWindow().getDecorView(), "40.0") != null);
        // Confirming in the deposit dialog makes the app record a pay type. The test polls for it
        // because the store changes after the click.
        deposit.findViewById(R.id.btn_confirm).performClick();
        assertTrue("paying is asked", Screens.waitFor(() -> "alipay".equals(listing().get("deposit_pay_type"))));
        assertEquals("no payment service: unpaid", "unpaid", listing().get("deposit_status"));
    }

    @Test
    public void aStandingBidIsOfferedToSellNow() {
        Activity search = Screens.open("/sneaker_sell_entrance");
        assertTrue("the products", Screens.waitFor(() -> Screens.shows(search, "Nike Air Zoom 跑鞋")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(Screens.withText(search.getWindow().getDecorView(), "Nike Air Zoom 跑鞋"));
        Activity sizes = Screens.started();
        assertTrue("the sizes", Screens.waitFor(() -> Screens.shows(sizes, "42")));
        tap(Screens.withText(sizes.getWindow().getDecorView(), "42"));
        Activity detail = Screens.started();
        assertTrue("the price page of that size", Screens.waitFor(() -> Screens.shows(detail, "立即出售")));

        // 小周's offer of 780 on size 42 stands: selling now sells at it
        tap(Screens.withText(detail.getWindow().getDecorView(), "立即出售"));
        assertTrue("the bid's price", Screens.waitFor(() -> Screens.shows(detail, "780")));

        // and fills it: the offer is dealt and the sale is sold, no listing on sale
        for (View v : detail.getWindow().getDecorView().getTouchables()) {
            // getTouchables lists only the views that can be touched. Ticking the checkbox_agree
            // entries among them therefore reaches the shown box.
            if (v.getId() == R.id.checkbox_agree) ((CheckBox) v).setChecked(true);  // this page's box, not a hidden one
        }
        Screens.view(detail, R.id.btn_submit).performClick();
        Screens.idle(500);
        // Here the notice is told apart by its content: a latest dialog that does not show 780 is
        // treated as the privacy notice.
        if (!Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "780")) {  // the shop's privacy notice, once
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            Screens.view(detail, R.id.btn_submit).performClick();
        }
        assertTrue("selling now is asked", Screens.waitFor(() -> Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "780")));
        // The btn_ok of the sell-now dialog confirms the sale at 780.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The first bid filed under 1002 is the standing 780 offer. Its status turns to deal once
        // the sale goes through.
        assertTrue("the offer is dealt", Screens.waitFor(() -> "deal".equals(StubServer.store().bidsOf(1002).get(0).get("status"))));
        // String.valueOf makes both a whole-number price and the string 780 match.
        assertTrue("sold to it", StubServer.store().salesOf(1001).stream().anyMatch(x -> "sold".equals(x.get("status")) && "780".equals(String.valueOf(x.get("price")))));
    }

    @Test
    public void aPhoneWithADecimalCommaStillSellsNow() {
        Locale before = Locale.getDefault();
        // Germany's locale formats decimals with a comma, so the app's number parsing is exercised
        // with that format.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity search = Screens.open("/sneaker_sell_entrance");
            assertTrue("the products", Screens.waitFor(() -> Screens.shows(search, "Nike Air Zoom 跑鞋")));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tap(Screens.withText(search.getWindow().getDecorView(), "Nike Air Zoom 跑鞋"));
            Activity sizes = Screens.started();
            assertTrue("the sizes", Screens.waitFor(() -> Screens.shows(sizes, "42")));
            tap(Screens.withText(sizes.getWindow().getDecorView(), "42"));
            Activity detail = Screens.started();
            assertTrue("the price page of that size", Screens.waitFor(() -> Screens.shows(detail, "立即出售")));
            tap(Screens.withText(detail.getWindow().getDecorView(), "立即出售"));
            assertTrue("the bid's price", Screens.waitFor(() -> Screens.shows(detail, "780")));
            for (View v : detail.getWindow().getDecorView().getTouchables()) {
                if (v.getId() == R.id.checkbox_agree) ((CheckBox) v).setChecked(true);
            }
            Screens.view(detail, R.id.btn_submit).performClick();
            Screens.idle(500);
            Dialog asked = ShadowDialog.getLatestDialog();
            // The null and isShowing checks cover the case where the submit raised no dialog at
            // all.
            if (asked != null && asked.isShowing() && !Screens.shows(asked.getWindow().getDecorView(), "780")) {  // the shop's privacy notice, once
                asked.findViewById(R.id.btn_ok).performClick();
                Screens.view(detail, R.id.btn_submit).performClick();
            }
            // the income shown as "741,0" once made the sell-now check throw, and nothing was asked
            assertTrue("selling now is asked", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "780")));
        } finally {
            // The locale is restored in finally, so later tests run under the old default even
            // when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aSizeOfTheOffersToSellToOpensItsSellPage() {
        Activity offers = Screens.open("/direct_bid_list");
        assertTrue("the offers", Screens.waitFor(() -> Screens.shows(offers, "最高求购 ¥780")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping the offer line for 780 must open SellDetailActivity on its size, checked below
        // by the Size 42 heading.
        tap(Screens.withText(offers.getWindow().getDecorView(), "最高求购 ¥780"));
        Activity detail = Screens.started();
        assertTrue(detail instanceof SellDetailActivity);
        assertTrue("the price page of that size", Screens.waitFor(() -> Screens.shows(detail, "Size 42")));
    }

    /**
     * The loop returns the first sale filed under 1001 that has goods_id 9002 and a non-null
     * deposit. String.valueOf lets a numeric or string id match.
     */
    private static Map<String, Object> listing() {
        for (Map<String, Object> s : StubServer.store().salesOf(1001)) {
            if ("9002".equals(String.valueOf(s.get("goods_id"))) && s.get("deposit") != null) return s;
        }
        // An empty map makes the polling lambdas see null until the sale appears, instead of
        // throwing.
        return Map.of();
    }

    /**
     * tap climbs from the found view to the first ancestor with a click listener and clicks it.
     * The text is usually inside a row that holds the listener.
     */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
