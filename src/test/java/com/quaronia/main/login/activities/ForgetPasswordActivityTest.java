/*
 * Drives the forgotten-password flow end to end under Robolectric against the stub server that
 * Screens.serve starts. Each test opens the login link, goes from the visitor screen to the
 * password log-in and on to the reset screen, then reads the sent code back from StubServer's
 * store. The looper is paused, so nothing runs until Screens.idle or Screens.waitFor advances it,
 * and each click that waits on a server answer is followed by one of them. clickShown and collect
 * find the visible view among several that share one id.
 */
package com.quaronia.main.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.Screens;
import stubserver.StubServer;

/**
 * Forgotten password: from the password log-in, the code sent to the phone lets the user set a new password, which
 * then logs in. After three wrong codes the server asks for the captcha, whose screen opens with no failure shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgetPasswordActivityTest {
    /**
     * The same string is typed into et_phone_number and passed to lastCode, so the two must stay
     * equal.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSentCodeSetsANewPassword() {
        // As on a fresh install: no number kept from an earlier log-in.
        LocalDataPrvdr.remove("save_mobile_number_and_country");
        Activity visitor = Screens.open("/login");
        Screens.view(visitor, R.id.login).performClick();
        Activity login = Screens.started();
        assertTrue(login instanceof LoginActivity);
        Screens.view(login, R.id.forget_password).performClick();
        Activity forget = Screens.started();
        assertTrue(forget instanceof ForgetPasswordActivity);

        Screens.<EditText>view(forget, R.id.et_phone_number).setText(PHONE);
        Screens.view(forget, R.id.btn_send_code).performClick();
        // Half a second of idle lets the dialog opened by the send click appear before
        // getLatestDialog is read and its btn_ok clicked.
        Screens.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        Screens.<EditText>view(forget, R.id.et_code).setText(StubServer.store().lastCode(PHONE));
        Screens.view(forget, R.id.btn_next).performClick();
        // The new-password step is in the same activity, so waiting for et_password to be shown is
        // how the test knows the code was accepted.
        assertTrue("the new password step", Screens.waitFor(() -> forget.findViewById(R.id.et_password) != null
                && forget.findViewById(R.id.et_password).isShown()));
        Screens.<EditText>view(forget, R.id.et_password).setText("run2026ok");
        // A plain id lookup returns the first btn_next in the view tree, which can belong to the
        // hidden code step.
        clickShown(forget, R.id.btn_next);
        // This checks the server side: user 1003's password field in the stub store is non-null
        // once the reset request has arrived.
        assertTrue("the new password is kept", Screens.waitFor(() -> StubServer.store().userField(1003, "password") != null));
        assertTrue("the screen closes", Screens.waitFor(forget::isFinishing));

        // the new password logs in
        Screens.<EditText>view(login, R.id.phone_number).setText(PHONE);
        Screens.<EditText>view(login, R.id.password).setText("run2026ok");
        // A click toggles the agreement box, so this depends on the box starting unchecked.
        Screens.view(login, R.id.checkbox_agree).performClick();
        Screens.view(login, R.id.login).performClick();
        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
    }

    @Test
    public void theCaptchaAskShowsNoFailure() {
        LocalDataPrvdr.remove("save_mobile_number_and_country");
        Activity visitor = Screens.open("/login");
        Screens.view(visitor, R.id.login).performClick();
        Screens.view(Screens.started(), R.id.forget_password).performClick();
        Activity forget = Screens.started();
        Screens.<EditText>view(forget, R.id.et_phone_number).setText(PHONE);
        Screens.view(forget, R.id.btn_send_code).performClick();
        Screens.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        String code = StubServer.store().lastCode(PHONE);
        // This turns the real code into a wrong one by raising its sixth digit by one, mod 10, and
        // dropping anything after it. For example, 482619 becomes 482610.
        Screens.<EditText>view(forget, R.id.et_code).setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        // Each of the three wrong submissions is waited out until the latest dialog stops showing,
        // so it is answered before the next click.
        for (int i = 0; i < 3; i++) {
            Screens.view(forget, R.id.btn_next).performClick();
            assertTrue("checked", Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        }
        // The count is taken before the fourth click, so the final assertion sees only the toasts
        // that come after it.
        int toasts = ShadowToast.shownToastCount();
        Screens.view(forget, R.id.btn_next).performClick();
        assertTrue(Screens.started() instanceof AntispamCommonActivity);
        // A full second of idle gives any late toast from the fourth answer time to appear before
        // the count is compared.
        Screens.idle(1000);
        assertEquals("no failure toast", toasts, ShadowToast.shownToastCount());
    }

    /** Clicks the shown one of the views with this id (each step's fragment has its own). */
    private static void clickShown(Activity screen, int id) {
        // Every match is gathered first, because more than one view can carry the id.
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        for (View v : found) {
            // isShown is true only when the view and all its ancestors are visible and attached,
            // so views in a hidden step's fragment are skipped.
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                return;
            }
        }
        // Reaching here means no view with the id is visible, for example when the step has not
        // switched yet.
        throw new AssertionError("no shown view");
    }

    /**
     * This is a depth-first walk that adds v itself and each descendant whose id matches; a view
     * that is not a ViewGroup ends that branch.
     */
    private static void collect(View v, int id, List<View> into) {
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }
}
