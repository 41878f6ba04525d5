/*
 * Checks, under Robolectric with the stub server, that a password log-in for an account without a
 * password becomes a code log-in. The dialog raised by the server's answer leads, through its OK
 * button, to LoginWithVerifyCodeActivity with the number carried over. The code read from the stub
 * store then completes the log-in.
 */
package com.quaronia.main.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import start.Screens;
import stubserver.StubServer;

/** Log-in with a password for an account that has none: the server asks for a log-in by code, which logs in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {
    /**
     * This number is typed on the password screen, compared on the code screen and passed to
     * lastCode, so all three use the same string.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void anAccountWithoutPasswordLogsInByCode() {
        // Removing the kept number lets the phone field start empty before PHONE is typed.
        LocalDataPrvdr.remove("save_mobile_number_and_country");
        Activity visitor = Screens.open("/login");
        Screens.view(visitor, R.id.login).performClick();
        Activity login = Screens.started();
        assertTrue(login instanceof LoginActivity);
        Screens.<EditText>view(login, R.id.phone_number).setText(PHONE);
        Screens.<EditText>view(login, R.id.password).setText("abc12345");
        Screens.view(login, R.id.checkbox_agree).performClick();
        Screens.view(login, R.id.login).performClick();
        // The dialog is matched by its not_pw_quick_login_tips text, so an unrelated dialog shown
        // earlier cannot end the wait.
        assertTrue("asked to log in by code", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.not_pw_quick_login_tips))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        Activity byCode = Screens.started();
        assertTrue(byCode instanceof LoginWithVerifyCodeActivity);
        // The code screen must receive the number typed on the password screen; the test never
        // types it here.
        assertEquals(PHONE, Screens.<EditText>view(byCode, R.id.phone_number).getText().toString());
        Screens.view(byCode, R.id.btn_obtain_verify_code).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(PHONE) != null));
        Screens.<EditText>view(byCode, R.id.verify_code).setText(StubServer.store().lastCode(PHONE));
        Screens.view(byCode, R.id.login).performClick();
        assertTrue("logged in", Screens.waitFor(VisitorUtils::isLogin));
    }
}
