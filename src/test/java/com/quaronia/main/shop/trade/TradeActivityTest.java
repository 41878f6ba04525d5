package com.quaronia.main.shop.trade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The withdraw account: it shows the user's balance, and a withdrawal to the bound WeChat account is sent. */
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
    public void theAccountShowsTheBalanceAndWithdrawsToWeChat() {
        Activity account = Screens.open("/sneaker_trade");
        assertTrue(account instanceof TradeActivity);
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(account, "1280.50")));
        Screens.view(account, R.id.withdraw).performClick();
        assertTrue("the channels", Screens.waitFor(() -> onScreen(R.id.rl_wechat) != null));
        onScreen(R.id.rl_wechat).performClick();
        // the user's WeChat is bound: its withdraw page, where the amount is the person's to type
        assertTrue("the WeChat account", Screens.waitFor(() -> Screens.shows(account, "阿林的微信")));
        EditText amount = Screens.view(account, R.id.withdraw_amount);
        amount.setText("80");
        ((View) amount.getParent()).findViewById(R.id.withdraw).performClick();  // the page's own button, not the hidden account's
        assertTrue("sent", Screens.waitFor(() -> Screens.shows(account, account.getString(R.string.withdraw_success_title))));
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
