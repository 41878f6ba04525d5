/*
 * Logs in a stub-server account, opens the art_activity_notification link, and checks that the
 * event list shows a shared live's title and the name of the friend who shared it.
 */
package com.quaronia.main.notice.event;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Event notices: a live a friend shared is listed with the friend and the live's title. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventNotificationActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSharedLiveIsListed() {
        // Screens.logIn runs before the link is opened, so the screen opens with that account
        // logged in.
        Screens.logIn("13800000002");
        Activity events = Screens.open("/art_activity_notification");
        assertTrue(events instanceof EventNotificationActivity);
        assertTrue("the live", Screens.waitFor(() -> Screens.shows(events, "夜跑直播：城市夜景")));
        assertTrue("shared by", Screens.shows(events, "阿林"));
    }
}
