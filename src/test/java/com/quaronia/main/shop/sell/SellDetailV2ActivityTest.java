/*
 * Lists a product overseas in dollars with the user logged in. The test searches the sell entrance
 * for 高帮 and opens Adidas 高帮篮球鞋, then switches the size page to the overseas tab and taps the $125
 * size. It checks that SellDetailV2Activity opens, types a price of 120, agrees and submits. It
 * then expects MySaleActivity to open and the stub store to hold a sale of goods 9007 with size
 * 42, price 120 and currency USD. The local tap and withText helpers match only views that are
 * shown, so text on hidden tabs is skipped.
 */
package com.quaronia.main.shop.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.sale.MySaleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import start.Screens;
import stubserver.StubServer;

/** Selling overseas: a size of the overseas tab opens the dollar price page, and the offer is listed in dollars. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SellDetailV2ActivityTest {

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
    public void anOverseasSizeListsTheOfferInDollars() {
        Activity search = Screens.open("/sneaker_sell_entrance");
        assertTrue("the products", Screens.waitFor(() -> Screens.shows(search, "Adidas 复古篮球鞋")));
        ((EditText) Screens.view(search, R.id.et_search)).setText("高帮");
        assertTrue("the product found", Screens.waitFor(() -> Screens.shows(search, "Adidas 高帮篮球鞋")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(search, "Adidas 高帮篮球鞋");
        Activity sizes = Screens.started();
        assertTrue("the overseas tab", Screens.waitFor(() -> Screens.shows(sizes, "海外寄售")));
        tap(sizes, "海外寄售");
        // The idle lets the overseas tab's list lay out before its $125 size is searched for.
        Screens.idle(500);
        tap(sizes, "$125");  // size 42 in dollars
        Activity detail = Screens.started();
        assertTrue(detail instanceof SellDetailV2Activity);
        assertTrue("the size's page", Screens.waitFor(() -> Screens.shows(detail, "参考价")));
        assertTrue(Screens.shows(detail, "$125"));

        ((EditText) Screens.view(detail, R.id.et_price)).setText("120");
        ((CheckBox) Screens.view(detail, R.id.checkbox_agree)).setChecked(true);
        Screens.view(detail, R.id.btn_submit).performClick();
        // The submit by itself must open the seller's sales screen; that is checked before the
        // store is read.
        assertTrue("the seller's sales open", Screens.started() instanceof MySaleActivity);
        Map<String, Object> sale = null;
        for (Map<String, Object> s : StubServer.store().salesOf(1001)) {
            // If several sales of goods 9007 exist, the loop keeps the last one.
            if ("9007".equals(String.valueOf(s.get("goods_id")))) sale = s;
        }
        assertEquals("42", sale.get("size"));
        // The price may be stored as any Number, so it is compared through longValue.
        assertEquals(120L, ((Number) sale.get("price")).longValue());
        assertEquals("USD", sale.get("currency"));
    }

    private static void tap(Activity screen, String text) {
        View v = withText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * withText searches depth first and returns the first shown TextView whose text equals the
     * target exactly. contentEquals compares characters only, so spans in the text do not matter.
     */
    private static View withText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The loop condition also checks the type, so a leaf view ends the search with no children
        // visited.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
