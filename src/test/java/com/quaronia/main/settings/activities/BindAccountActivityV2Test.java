/*
 * Covers the account security screen and the phone binding flow against the stub server. Each test
 * logs in a fixture account and opens screens by route. The bind and set-password tests share one
 * path: phone entry, a confirm dialog, and a verify screen where the code from the stub store and
 * a password are entered. Each of those tests then reopens the account route, so the password row
 * is read from a fresh load and not from the screen that was already open.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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

/** Account security: the account link shows the phone number the server has bound to the account; the bind rows name their platforms; a
 * password set with a bind turns the password row to "Change password". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindAccountActivityV2Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theBoundPhoneIsShown() {
        Screens.logIn("13800000002");
        Activity security = Screens.open("/account");
        assertTrue(security instanceof BindAccountActivityV2);
        // The bound number is shown masked, with its middle four digits replaced by stars:
        // 13800000002 becomes "138****0002".
        assertTrue("the bound phone", Screens.waitFor(() -> Screens.shows(security, "138****0002")));
        // The platform labels are checked without waiting, after the phone row has loaded.
        assertTrue("the rows name their platforms", Screens.shows(security, "WeChat") && Screens.shows(security, "Alipay"));
    }

    @Test
    public void aPasswordSetWithABindIsShown() {
        Screens.logIn("13800000004");
        Activity bind = Screens.open("/bindphone");
        Screens.<EditText>view(bind, R.id.phone_number).setText("13900000009");
        Screens.view(bind, R.id.titlebar_action_btn).performClick();
        Screens.idle(500);
        // The confirm dialog must be accepted before the code is sent; idle(500) first lets it
        // show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode("13900000009") != null));
        // The verify screen is the activity started by accepting the dialog.
        Activity verify = Screens.started();
        Screens.<EditText>view(verify, R.id.verification_code).setText(StubServer.store().lastCode("13900000009"));
        Screens.<EditText>view(verify, R.id.password).setText("run2026ok");
        Screens.view(verify, R.id.titlebar_action_btn).performClick();
        // Binding counts as done when the verify screen finishes.
        assertTrue("bound", Screens.waitFor(verify::isFinishing));

        // A new account screen is opened so that the password row reflects the new password.
        Activity security = Screens.open("/account");
        assertTrue("the password row", Screens.waitFor(() -> Screens.shows(security, "Change password")));
    }

    @Test
    public void aPhoneBoundAccountSetsItsPasswordWithACode() {
        Screens.logIn("13800000002");
        Activity security = Screens.open("/account");
        // Before a password is set, this account's row reads "Set password", and that is what the
        // test taps.
        assertTrue("the password row", Screens.waitFor(() -> Screens.shows(security, "Set password")));
        Screens.view(security, R.id.change_password).performClick();
        Activity phone = Screens.started();
        // With a phone already bound, the password row goes straight to phone entry, without
        // asking the user to bind one first.
        assertTrue("no bind-phone ask", phone instanceof SetPhoneNumberActivity);
        Screens.<EditText>view(phone, R.id.phone_number).setText("13800000002");
        Screens.view(phone, R.id.titlebar_action_btn).performClick();
        Screens.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity verify = Screens.started();
        Screens.<EditText>view(verify, R.id.verification_code).setText(StubServer.store().lastCode("13800000002"));
        Screens.<EditText>view(verify, R.id.password).setText("run2026ok");
        Screens.view(verify, R.id.titlebar_action_btn).performClick();
        assertTrue("set", Screens.waitFor(verify::isFinishing));

        // The row switching to "Change password" on a fresh load is the proof that the password
        // was stored.
        Activity again = Screens.open("/account");
        assertTrue("the password row", Screens.waitFor(() -> Screens.shows(again, "Change password")));
    }
}
