/*
 * Drives the privacy collection list screen against the stub server through the Screens helpers.
 * Each test logs in a fixture number, opens the screen by its route path and polls for text,
 * because under the paused looper the server's answers fill the screen later. The second test
 * follows the copy request across three screens: the apply button starts an email screen, that
 * screen's confirmation dialog leads to a code screen, and the code the stub store recorded for
 * the phone is typed back in.
 */
package com.quaronia.main.privacy.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** The personal information list: each kind the app collects, with what this user has given. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyCollectionListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theListShowsWhatTheUserHasGiven() {
        Screens.logIn("13800000001");
        Activity list = Screens.open("/privacy_collection_list");
        assertTrue(list instanceof PrivacyCollectionListActivity);
        // Only this check waits; the addresses check right after it does not, so it relies on the
        // same answer having filled both rows.
        assertTrue("the phone", Screens.waitFor(() -> Screens.shows(list, "13800000001")));
        assertTrue("the addresses", Screens.shows(list, "1 个地址"));
    }

    @Test
    public void aCopyIsSentOnceTheCodeSentToThePhoneIsGiven() {
        Screens.logIn("13800000001");
        Activity list = Screens.open("/privacy_collection_list");
        assertTrue("the list", Screens.waitFor(() -> Screens.shows(list, "13800000001")));
        Screens.tap(Screens.view(list, R.id.tv_apply));
        Activity email = Screens.started();
        ((EditText) Screens.view(email, R.id.et_input)).setText("me@mail.example");
        Screens.tap(Screens.view(email, R.id.tv_next));
        Screens.idle(500);
        // The send confirmation is a DialogFragment, so it is found through the fragment manager
        // and its confirm text is tapped inside the dialog's own window, not the activity's.
        for (Fragment f : ((FragmentActivity) email).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) Screens.tap(Screens.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "确认发送"));
        }
        Activity code = Screens.started();
        Screens.tap(Screens.view(code, R.id.tv_get_verify_code));
        // The code is read from the stub store, not from the screen, and stays null until the send
        // request reaches the server.
        assertTrue("a code was sent", Screens.waitFor(() -> StubServer.store().lastCode("13800000001") != null));
        ((EditText) Screens.view(code, R.id.et_verify)).setText(StubServer.store().lastCode("13800000001"));
        Screens.tap(Screens.view(code, R.id.tv_complete));
        // The code screen finishing is the only sign the test takes that the copy request went
        // through.
        assertTrue("the copy was asked for", Screens.waitFor(code::isFinishing));
    }
}
