/*
 * Logs a user in and opens the customer-service link, then checks that the link resolves to the
 * chat library's service activity and that its title text is shown.
 */
package com.quaronia.main.helpers.managers.kf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The customer-service chat: its link opens the Qiyu session's service screen for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SkuKfManagerTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theServiceLinkOpensTheServiceScreen() {
        // The service screen is for a signed-in user, so logging in comes before the link is
        // opened.
        Screens.logIn("13800000002");
        Activity chat = Screens.open("/qiyu_chat");
        assertTrue(chat instanceof ServiceMessageActivity);
        assertTrue("its title", Screens.shows(chat, "在线客服"));
    }
}
