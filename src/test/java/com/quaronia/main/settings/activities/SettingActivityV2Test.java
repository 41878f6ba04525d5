package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.managers.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;
import stubserver.StubServer;

/** Settings: logging out, once confirmed, ends the session on the server and in the app; each row reads where it leads. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingActivityV2Test {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void logOutEndsTheSession() {
        Screens.logIn("13800000002");
        String token = Me.getCurrentUser().token;
        assertTrue("a session", StubServer.store().uidForToken(token) == 1002);
        Activity settings = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        // a person taps once the log-in's follow-up loads are done (one sent after the log-out reads the stored user
        // back before the app's worker has cleared it)
        long settled = System.currentTimeMillis() + 3000;
        Screens.waitFor(() -> System.currentTimeMillis() > settled && Screens.workersIdle());
        Screens.view(settings, R.id.btn_setting_logout).performClick();
        Screens.idle(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        // the stored account is cleared (a screen that reads the user before the worker has cleared it may still see it)
        assertTrue("logged out", Screens.waitFor(() -> UserManager.getInstance().reloadMe().uid == 0));
        assertTrue("the server ended the session", Screens.waitFor(() -> StubServer.store().uidForToken(token) == 0));
    }

    @Test
    public void theAccountRowReadsItsTitleAndOpensTheAccountPage() {
        Screens.logIn("13800000002");
        Activity settings = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        View row = Screens.view(settings, R.id.layout_setting_account);
        assertTrue("the row reads its title", Screens.shows(row, "Account and security"));
        row.performClick();
        assertTrue(Screens.started() instanceof BindAccountActivityV2);
    }
}
