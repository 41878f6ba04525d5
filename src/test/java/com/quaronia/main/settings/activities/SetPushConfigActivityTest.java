/*
 * Opens the notification settings from the settings screen's notice row as a logged-in user, finds
 * the switch by the text "Do not disturb at night", and taps it. The test then waits for the stub
 * store to hold "yes" for night_mode under user 1002. This covers both that the switch carries its
 * label and that a tap reaches the server.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** Notification settings: each switch reads the notice it turns on or off, and a switch tapped on is on on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetPushConfigActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theNightSwitchReadsItsNoticeAndTurnsNightModeOn() {
        Screens.logIn("13800000002");
        Activity settings = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        Screens.view(settings, R.id.layout_setting_notice).performClick();
        Activity notices = Screens.started();
        assertTrue(notices instanceof SetPushConfigActivity);
        // The label is searched for under the window's decor view; a null result fails the next
        // assertion before any tap.
        View night = Screens.withText(notices.getWindow().getDecorView(), "Do not disturb at night");
        assertNotNull("the switch reads its notice", night);
        night.performClick();
        assertTrue("night mode is on on the server", Screens.waitFor(() -> "yes".equals(StubServer.store().setting(1002, "night_mode"))));
    }
}
