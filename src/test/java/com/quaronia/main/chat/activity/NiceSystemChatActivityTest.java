/*
 * Opens the system-notice link under Robolectric's paused looper and checks that the screen it
 * starts is a NiceSystemChatActivity. It then checks that the screen shows a notice's title, the
 * notice's body and the configured screen title. Screens.serve runs before the test and
 * Screens.stop after it.
 */
package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** System messages: the link opens the system chat, which shows the server's notices under its title. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceSystemChatActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLinkShowsTheSystemMessages() {
        Activity chat = Screens.open("/category_system_notice");
        assertTrue(chat instanceof NiceSystemChatActivity);
        // Only the notice title is polled with waitFor. Once it shows, the body and the screen
        // title are each checked once, so all three must be on screen by the same time.
        assertTrue("a notice", Screens.waitFor(() -> Screens.shows(chat, "社区公约更新")));
        assertTrue("its text", Screens.shows(chat, "新版社区公约已生效"));
        assertTrue("the title from the config", Screens.shows(chat, "系统消息"));
    }
}
