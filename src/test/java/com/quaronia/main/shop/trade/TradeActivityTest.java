package com.quaronia.main.shop.trade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The withdraw account: it shows the user's balance, and withdrawing to Alipay, not yet bound, offers to bind it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theAccountShowsTheBalanceAndWithdrawsToAlipay() {
        Activity account = Screens.open("/sneaker_trade");
        assertTrue(account instanceof TradeActivity);
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(account, "1280.50")));
        Screens.view(account, R.id.withdraw).performClick();
        assertTrue("the channels", Screens.waitFor(() -> onScreen(R.id.rl_alipay) != null));
        onScreen(R.id.rl_alipay).performClick();
        assertTrue("bind Alipay first", Screens.waitFor(() -> onScreen(R.id.btn_ok) != null
                && Screens.shows(onScreen(R.id.btn_ok).getRootView(), account.getString(R.string.withdraw_need_bind_alipay))));
    }

    /** The view with the id in a window on screen. */
    private static View onScreen(int id) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
