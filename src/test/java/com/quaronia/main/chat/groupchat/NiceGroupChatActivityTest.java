/*
 * Exercises the group chat screen opened by its link under a paused looper. One test logs in,
 * waits for the group's existing message, types and sends a reply, and checks that ChatRoutes
 * recorded it for group 6101. The other test marks the group unread in ChatListDao while the
 * screen is open. It then checks that finishing and pausing the screen brings the unread count
 * back to zero.
 */
package com.quaronia.main.chat.groupchat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.db.ChatListDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.ChatRoutes;

import static org.robolectric.Shadows.shadowOf;

/**
 * Group chat: a member opens the group's link, reads its messages from the server and sends one to the group; leaving
 * the group marks it read in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceGroupChatActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aMemberReadsAndWritesTheGroup() {
        Screens.logIn("13800000002");
        // Screens.idle(1500) lets what the login started run first. clearNextStartedActivities
        // then empties Robolectric's queue of started activities, so only activities started after
        // this point remain to be read.
        Screens.idle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity chat = Screens.open("/groupchat/cid/6101");
        assertTrue(chat instanceof NiceGroupChatActivity);
        assertTrue("the group's message", Screens.waitFor(() -> Screens.shows(chat, "周末一起跑步吗")));
        ((EditText) Screens.view(chat, R.id.chat_item_edit)).setText("好啊，几点？");
        Screens.view(chat, R.id.chat_item_btn).performClick();
        // ChatRoutes.groupSaid(6101) is polled with waitFor until it contains the typed text.
        assertTrue("sent to the group", Screens.waitFor(() -> ChatRoutes.groupSaid(6101).contains("好啊，几点？")));
    }

    @Test
    public void leavingTheGroupMarksItRead() {
        Screens.logIn("13800000002");
        Screens.idle(1500);
        Activity chat = Screens.open("/groupchat/cid/6101");
        assertTrue("the group's message", Screens.waitFor(() -> Screens.shows(chat, "周末一起跑步吗")));
        // a message comes in while the group is open: the chat list counts it
        ChatListData row = ChatListDao.getInstance().getByChatId(6101);
        row.setCid(6101);
        row.setChatType(1);
        row.setUnreadMsgCount(1);
        row.setRead(0);
        ChatListDao.getInstance().saveChat(row);
        assertTrue("unread", ChatListDao.getInstance().getByChatId(6101).getUnreadMsgCount() == 1);
        // finish marks the activity as finishing, and callActivityOnPause then runs its onPause.
        // The unread count is polled until it reaches 0.
        chat.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        assertTrue("read", Screens.waitFor(() -> ChatListDao.getInstance().getByChatId(6101).getUnreadMsgCount() == 0));
    }
}
