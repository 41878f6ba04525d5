/*
 * Drives the fa-ticket market with a logged-in user whose balance is 120 free tickets. The sell
 * dialog is a WangSellDialog fragment, found by scanning the activity's fragments until its view
 * exists. The first test fills in price and count and submits, then waits for the frozen and free
 * counts to change. The second types a count far beyond the balance and checks that the field caps
 * it at 120. reads compares the text of a TextView found by id.
 */
package com.quaronia.main.shop.fafa.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.shop.fafa.dialog.WangSellDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/**
 * The fa-ticket market: its page shows the user's tickets and the open sales; putting 30 tickets up for sale freezes
 * them on the server, and the page then shows 90 free and 30 for sale.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FafaTickerHomeActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void ticketsPutUpForSaleAreFrozen() {
        Screens.logIn("13800000001");
        FragmentActivity market = (FragmentActivity) Screens.open("/fafa_ticket_home");
        assertTrue(market instanceof FafaTickerHomeActivity);
        assertTrue("my tickets", Screens.waitFor(() -> reads(market, R.id.tv_my_faticket_num, "120")));
        assertTrue("an open sale", Screens.shows(market, "1.20"));

        Screens.view(market, R.id.tv_sell).performClick();
        View[] sell = new View[1];
        // The assignment inside the lambda keeps the dialog's view for the steps after the wait.
        assertTrue("the sell dialog", Screens.waitFor(() -> (sell[0] = sellDialog(market)) != null));
        ((EditText) sell[0].findViewById(R.id.price_edit_text)).setText("1.5");
        ((EditText) sell[0].findViewById(R.id.num_edit_text)).setText("30");
        sell[0].findViewById(R.id.tv_to_pay).performClick();
        // 120 minus 30 leaves 90. The frozen count is waited on, and the free count is then read
        // without waiting.
        assertTrue("30 frozen", Screens.waitFor(() -> reads(market, R.id.tv_my_freeze_num, "30")));
        assertTrue("90 free", reads(market, R.id.tv_my_faticket_num, "90"));
        market.finish();
    }

    @Test
    public void anOverlongSaleCountIsCappedAtTheFreeTickets() {
        Screens.logIn("13800000001");
        FragmentActivity market = (FragmentActivity) Screens.open("/fafa_ticket_home");
        assertTrue("my tickets", Screens.waitFor(() -> reads(market, R.id.tv_my_faticket_num, "120")));
        Screens.view(market, R.id.tv_sell).performClick();
        View[] sell = new View[1];
        assertTrue("the sell dialog", Screens.waitFor(() -> (sell[0] = sellDialog(market)) != null));
        EditText num = sell[0].findViewById(R.id.num_edit_text);
        num.setText("99999999999");
        // The count is checked right after setText with no wait, so the cap must take effect as
        // the text changes.
        assertTrue("capped at 120", "120".contentEquals(num.getText()));
        market.finish();
    }

    /**
     * contentEquals compares characters only, so a styled or spanned text still matches.
     */
    private static boolean reads(FragmentActivity screen, int id, String text) {
        return text.contentEquals(((TextView) Screens.view(screen, id)).getText());
    }

    private static View sellDialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A dialog fragment whose view is not yet created is skipped, so waitFor keeps polling
            // until the dialog is built.
            if (f instanceof WangSellDialog && f.getView() != null) return f.getView();
        }
        return null;
    }
}
