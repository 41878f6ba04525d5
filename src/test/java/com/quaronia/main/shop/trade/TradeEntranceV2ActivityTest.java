/*
 * Drives the wallet entrance page against the stub server. The balance tip opens the withdraw
 * page, where Alipay is bound and a withdrawal is sent with an SMS code. The honesty deposit row
 * opens its terms. A recharge dialog chooses an amount when its text is tapped. The helpers
 * withText and shown search every window root, because the channel chooser, prompts and dialogs
 * open in windows apart from the activity.
 */
package com.quaronia.main.shop.trade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;

import com.quaronia.main.shop.growthwithdraw.GrowthWithdrawActivity;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.RechargeData;
import com.quaronia.main.shop.honestaccount.views.HonestAccountRechargeDialog;
import com.quaronia.main.shop.honestaccount.views.HonestAccountRechargeDialog_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import start.Screens;
import stubserver.StubServer;

/**
 * The wallet: the trade account shows the user's balance, and its tip opens the withdraw page with that balance, where an
 * Alipay account is bound and a withdrawal sent.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeEntranceV2ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        // Lets the log-in settle and clears the activities it started, so later Screens.started()
        // calls return pages the test itself opens.
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theAccountShowsTheBalanceAndOpensTheWithdrawPage() {
        Activity account = Screens.open("/sneaker_account");
        assertTrue(account instanceof TradeEntranceV2Activity);
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(account, "¥1280.50")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        // The balance text itself takes the tap and opens the withdraw page with the same amount.
        Screens.withText(account.getWindow().getDecorView(), "¥1280.50").performClick();
        Activity withdraw = Screens.started();
        assertTrue(withdraw instanceof GrowthWithdrawActivity);
        assertTrue("the amount to withdraw", Screens.waitFor(() -> Screens.shows(withdraw, "1280.50")));
        // withdrawing to an Alipay account not yet bound offers to bind one first
        Screens.view(withdraw, R.id.withdraw).performClick();
        // A short idle instead of a wait: the loop below reads the windows once and keeps the last
        // root that holds rl_alipay.
        Screens.idle(500);
        View alipay = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.rl_alipay);
            if (found != null) alipay = found;
        }
        alipay.performClick();
        // The bind prompt shows in another window, so it is checked with shown and not through the
        // activity.
        assertTrue("bind", Screens.waitFor(() -> shown(withdraw.getString(R.string.go_bind))));
        assertTrue("or not", shown(withdraw.getString(R.string.cancel)));
        // binding signs in with Alipay; then a withdrawal with the code sent to the phone reaches the server
        withText(withdraw.getString(R.string.go_bind)).performClick();
        // Takes the sign-in activity off the started list; the bound account name then shows on
        // the withdraw page.
        Screens.started();  // Alipay's sign-in
        assertTrue("bound", Screens.waitFor(() -> Screens.shows(withdraw, "支付宝用户")));
        // The code left from log-in is kept. The wait passes once a newer code is stored, and that
        // newest code is then typed into et_code.
        String loginCode = StubServer.store().lastCode("13800000001");
        Screens.view(withdraw, R.id.tv_get_code).performClick();
        assertTrue("code sent", Screens.waitFor(() -> !java.util.Objects.equals(StubServer.store().lastCode("13800000001"), loginCode)));
        ((EditText) Screens.view(withdraw, R.id.et_code)).setText(StubServer.store().lastCode("13800000001"));
        // the amount is the person's to type (the account allows editing it)
        ((EditText) Screens.view(withdraw, R.id.et_money)).setText("100");
        // Submits 100 with the fresh code. The success title is read from resources and matched in
        // any window.
        Screens.view(withdraw, R.id.tv_withdraw).performClick();
        assertTrue("sent", Screens.waitFor(() -> shown(withdraw.getString(R.string.withdraw_success_title))));
    }

    /** The view on screen reading the text. */
    private static View withText(String text) {
        // Returns the first root's view that has this text, or null. Unlike the loop in the first
        // test, it stops at the first match.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = Screens.withText(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Whether a window on screen shows the text. */
    private static boolean shown(String text) {
        // True at the first window showing the text; false when no root does.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            if (Screens.shows(WindowManagerGlobal.getInstance().getRootView(name), text)) return true;
        }
        return false;
    }

    @Test
    public void theHonestyDepositEntryShowsTheTermsOfJoining() {
        Activity account = Screens.open("/sneaker_account");
        assertTrue("the entry", Screens.waitFor(() -> Screens.shows(account, "诚信保证金")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        View row = Screens.withText(account.getWindow().getDecorView(), "诚信保证金");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity honest = Screens.started();
        assertTrue(honest instanceof HonestAccountActivity);
        assertTrue("the terms", Screens.waitFor(() -> Screens.shows(honest, "缴纳 500 元保证金，出售时免交单笔保证金")));
    }

    @Test
    public void aTapOnARechargeAmountsTextChoosesThatAmount() {
        Activity account = Screens.open("/sneaker_account");
        // Two items, 500 and 1000, each described by its own amount string; the dialog shows the
        // second as 1000元, the text tapped below.
        RechargeData data = new RechargeData();
        data.items = new ArrayList<>();
        for (String amount : new String[]{"500", "1000"}) {
            RechargeData.RechargeItem item = new RechargeData.RechargeItem();
            item.amount = Double.parseDouble(amount);
            item.description = amount;
            data.items.add(item);
        }
        // The dialog is built and shown directly on the page's support fragment manager, so only
        // the dialog's own tap handling is tested.
        HonestAccountRechargeDialog dialog = HonestAccountRechargeDialog_.newBuilder().build();
        dialog.setRechargeData(data);
        dialog.show(((FragmentActivity) account).getSupportFragmentManager(), "recharge");
        Screens.idle(500);
        // Searched across windows because a dialog fragment has its own window; the tap lands on
        // the text, not on the check box.
        View text = withText("1000元");
        text.performClick();
        // The check box is the second child of the text's parent, the row for that item.
        assertTrue("chosen", ((CheckBox) ((ViewGroup) text.getParent()).getChildAt(1)).isChecked());
    }
}
