package com.quaronia.main.shop.views;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import java.util.Locale;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;
import stubserver.StubServer;

/** Changing a price from one's lists: a row's adjust button opens the adjust dialog, and the price typed there is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuDealPriceAdjustDialogTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /** Taps the row's button, types the price in the dialog it opens and submits it. */
    private static void adjust(Activity list, String button, String price) {
        assertTrue("the row's adjust button", Screens.waitFor(() -> Screens.shows(list, button)));
        Screens.tap(Screens.withText(list.getWindow().getDecorView(), button));
        Dialog[] dialog = new Dialog[1];
        assertTrue("the adjust dialog", Screens.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && dialog[0].isShowing() && Screens.shows(dialog[0].getWindow().getDecorView(), "当前价格")));
        ((EditText) dialog[0].findViewById(R.id.et_price)).setText(price);
        Screens.tap(dialog[0].findViewById(R.id.btn_submit));
    }

    @Test
    public void anOffersNewPriceIsKept() {
        Screens.logIn("13800000002");  // 小周, whose offer 6401 is 780
        adjust(Screens.open("/sneaker_buy?type=wantbuy"), "调整出价", "790");
        assertTrue("kept on the offer", Screens.waitFor(() -> Long.valueOf(790).equals(StubServer.store().bidsOf(1002).get(0).get("price"))));
    }

    @Test
    public void aSalesNewPriceIsKept() {
        Screens.logIn("13800000001");  // 阿林, whose sale 6301 is on sale at 888
        adjust(Screens.open("/sneaker_sale"), "调整售价", "950");
        assertTrue("kept on the sale", Screens.waitFor(() -> StubServer.store().salesOf(1001).stream()
                .anyMatch(s -> ((Number) s.get("id")).longValue() == 6301 && ((Number) s.get("price")).longValue() == 950)));
    }

    @Test
    public void aSalesNewPriceIsKeptWhereDecimalsTakeAComma() {
        Locale.setDefault(Locale.GERMANY);
        Screens.logIn("13800000001");  // 阿林, whose sale 6301 is on sale at 888
        adjust(Screens.open("/sneaker_sale"), "调整售价", "950");
        assertTrue("kept on the sale", Screens.waitFor(() -> StubServer.store().salesOf(1001).stream()
                .anyMatch(s -> ((Number) s.get("id")).longValue() == 6301 && ((Number) s.get("price")).longValue() == 950)));
    }
}
