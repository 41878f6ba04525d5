/*
 * Exercises the trade account page against the stub server in three tests. One reads the balance
 * and withdraws to a bound WeChat account. One refuses to unbind Alipay after a wrong code. One
 * keeps a single visible account fragment across recreation. Withdraw channels and confirmations
 * open in windows apart from the activity, so the tests look them up across every window root with
 * onScreen.
 */
package com.quaronia.main.shop.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import start.Screens;
import stubserver.StubServer;

/**
 * The withdraw account: it shows the user's balance, and a withdrawal to the bound WeChat account is sent; a bound Alipay
 * account stays bound when the unbind page is given a wrong code.
 */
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
        // The WeChat withdraw page lives inside the same activity, so its field is read from
        // account.
        EditText amount = Screens.view(account, R.id.withdraw_amount);
        // 80 is below the 1280.50 balance shown above.
        amount.setText("80");
        ((View) amount.getParent()).findViewById(R.id.withdraw).performClick();  // the page's own button, not the hidden account's
        assertTrue("sent", Screens.waitFor(() -> Screens.shows(account, account.getString(R.string.withdraw_success_title))));
    }

    @Test
    public void aWrongCodeDoesNotUnbindAlipay() {
        Activity account = Screens.open("/sneaker_trade");
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(account, "1280.50")));
        Screens.view(account, R.id.withdraw).performClick();
        assertTrue("the channels", Screens.waitFor(() -> onScreen(R.id.rl_alipay) != null));
        onScreen(R.id.rl_alipay).performClick();
        // no Alipay account yet: binding one signs in with Alipay
        assertTrue("bind", Screens.waitFor(() -> onScreen(R.id.btn_ok) != null));
        onScreen(R.id.btn_ok).performClick();
        // Takes the sign-in activity off the started list, so the later Screens.started() call
        // returns the unbind page.
        Screens.started();  // Alipay's sign-in
        assertTrue("bound", Screens.waitFor(() -> Screens.shows(account, "支付宝用户")));
        Screens.view(account, R.id.bind_or_change).performClick();
        Activity unbind = Screens.started();
        // The code left from log-in is recorded first. The wait below passes only once a different
        // code is stored for the number, which shows the tap sent a new one.
        String loginCode = StubServer.store().lastCode("13800000001");
        Screens.view(unbind, R.id.tv_get_code).performClick();
        assertTrue("code sent", Screens.waitFor(() -> !java.util.Objects.equals(StubServer.store().lastCode("13800000001"), loginCode)));
        ((EditText) Screens.view(unbind, R.id.et_code)).setText("000000");
        Screens.view(unbind, R.id.tv_unbind).performClick();
        assertTrue("asked to confirm", Screens.waitFor(() -> onScreen(R.id.btn_ok) != null));
        // Toast count before confirming: the server's answer is detected as one more toast,
        // whatever its text.
        int toasts = ShadowToast.shownToastCount();
        onScreen(R.id.btn_ok).performClick();
        assertTrue("answered", Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        // The page is still open after the answer to 000000, which is taken here as the account
        // staying bound.
        assertFalse("not unbound", unbind.isFinishing());
    }

    @Test
    public void aTurnedScreenKeepsOneAccountPage() {
        // Built directly, without a route; setup() takes it through create, start and resume.
        ActivityController<TradeActivity_> screen = Robolectric.buildActivity(TradeActivity_.class).setup();
        assertTrue("the balance", Screens.waitFor(() -> Screens.shows(screen.get(), "1280.50")));
        // recreate() rebuilds the activity as a configuration change does; screen.get() then
        // returns the new instance.
        screen.recreate();  // the phone is turned
        assertTrue("the balance again", Screens.waitFor(() -> Screens.shows(screen.get(), "1280.50")));
        // Counts visible fragments in the container. A restored fragment plus a newly added one
        // would give 2 instead of 1.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_container && !f.isHidden()).count());
        screen.pause().stop().destroy();
    }

    /** The view with the id in a window on screen. */
    private static View onScreen(int id) {
        // Returns the first match in the order WindowManagerGlobal lists its roots, or null when
        // no root has the id. Callers wait for a non-null result before clicking.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
