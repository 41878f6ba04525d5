/*
 * Binds a new phone number to a logged-in account. The number is typed on the bind page, the title
 * bar button asks for confirmation in a dialog, and that dialog's OK sends a code, which the stub
 * store records for the new number. The code and a password are then entered on
 * SetPasswordActivity. Afterwards the store's user 1004 must carry the new number, and the page
 * must finish with RESULT_OK. The second test stops the stub server between the dialog and its OK,
 * and expects the bind page to show the app's network error text.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Bind phone: the code sent to the new number binds it to the account on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetPhoneNumberActivityTest {
    private static final String NEW_PHONE = "13900000009";

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theSentCodeBindsTheNewNumber() {
        Screens.logIn("13800000004");
        Activity bind = Screens.open("/bindphone");
        assertTrue(bind instanceof SetPhoneNumberActivity);
        Screens.<EditText>view(bind, R.id.phone_number).setText(NEW_PHONE);
        Screens.view(bind, R.id.titlebar_action_btn).performClick();
        Screens.idle(500);
        // The confirmation is taken as the latest dialog, so the 500 ms idle before it must be
        // long enough for the dialog to show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode(NEW_PHONE) != null));

        Activity verify = Screens.started();
        assertTrue(verify instanceof SetPasswordActivity);
        // The code typed is whatever the store last recorded for the new number, so no fixed code
        // is assumed.
        Screens.<EditText>view(verify, R.id.verification_code).setText(StubServer.store().lastCode(NEW_PHONE));
        Screens.<EditText>view(verify, R.id.password).setText("run2026ok");
        Screens.view(verify, R.id.titlebar_action_btn).performClick();
        assertTrue("bound on the server", Screens.waitFor(() -> NEW_PHONE.equals(StubServer.store().userField(1004, "mobile"))));
        assertTrue("the screen closes", Screens.waitFor(verify::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void aFailedSendTellsTheUser() {
        Screens.logIn("13800000004");
        Activity bind = Screens.open("/bindphone");
        Screens.<EditText>view(bind, R.id.phone_number).setText(NEW_PHONE);
        Screens.view(bind, R.id.titlebar_action_btn).performClick();
        Screens.idle(500);
        StubServer.stop(); // the network goes away before the code is asked for
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue("a network error is shown", Screens.waitFor(() -> Screens.shows(bind, bind.getString(R.string.network_error))));
    }
}
