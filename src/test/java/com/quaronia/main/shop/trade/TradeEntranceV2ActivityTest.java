package com.quaronia.main.shop.trade;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.quaronia.main.R;

import com.quaronia.main.shop.growthwithdraw.GrowthWithdrawActivity;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The wallet: the trade account shows the user's balance, and its tip opens the withdraw page with that balance. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeEntranceV2ActivityTest {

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
    public void theAccountShowsTheBalanceAndOpensTheWithdrawPage() {
        Activity account = Screens.open("/sneaker_account");
        assertTrue(account instanceof TradeEntranceV2Activity);
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(account, "¥1280.50")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();  // the log-in's home screen
        Screens.withText(account.getWindow().getDecorView(), "¥1280.50").performClick();
        Activity withdraw = Screens.started();
        assertTrue(withdraw instanceof GrowthWithdrawActivity);
        assertTrue("the amount to withdraw", Screens.waitFor(() -> Screens.shows(withdraw, "1280.50")));
        // withdrawing to an Alipay account not yet bound offers to bind one first
        Screens.view(withdraw, R.id.withdraw).performClick();
        Screens.idle(500);
        View alipay = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(R.id.rl_alipay);
            if (found != null) alipay = found;
        }
        alipay.performClick();
        assertTrue("bind", Screens.waitFor(() -> shown(withdraw.getString(R.string.go_bind))));
        assertTrue("or not", shown(withdraw.getString(R.string.cancel)));
    }

    /** Whether a window on screen shows the text. */
    private static boolean shown(String text) {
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
}
