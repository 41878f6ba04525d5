/*
 * Opens a group chat by its link as a logged-in member, then reaches the group's page through the
 * header's rightmost image button. It checks that the page shows the stub server's group. Quitting
 * is verified on the server side through ChatRoutes: uid 1002 leaves the member list while uid
 * 1003 stays.
 */
package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import start.Screens;
import stubserver.ChatRoutes;

/** A group's page, opened from the group chat's header: it shows the server's group, and a member quits it there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatGroupInfoActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theGroupPageShowsTheGroupAndAMemberQuitsIt() {
        Screens.logIn("13800000002");
        Screens.idle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity chat = Screens.open("/groupchat/cid/6101");
        // The header button is looked up as the last ImageButton in the header's tree rather than
        // by an id.
        lastImageButton(Screens.view(chat, R.id.chat_header_layout)).performClick();
        Activity info = Screens.started();
        assertTrue(info instanceof ChatGroupInfoActivity);
        assertTrue("the group's description", Screens.waitFor(() -> Screens.shows(info, "一起跑步")));

        // The membership checks read the server's group named 周末跑团, which the page is expected to
        // belong to.
        assertTrue("a member before", isMember(1002));
        Screens.view(info, R.id.quit_button).performClick();
        assertTrue("the member left the group", Screens.waitFor(() -> !isMember(1002)));
        assertTrue("the others stay", isMember(1003));
    }

    private static boolean isMember(long uid) {
        // The member list is read anew on each call, so the waitFor above sees the quit as soon as
        // the server applies it.
        for (Object m : (List<?>) ChatRoutes.groupNamed("周末跑团").get("members")) {
            if (((Number) m).longValue() == uid) return true;
        }
        return false;
    }

    /** The header's right button, which the group chat adds to its header in code. */
    private static View lastImageButton(View v) {
        // Every child is visited and each later match overwrites the earlier one, so the result is
        // the last ImageButton in depth-first order. A button nested in a later child wins over an
        // earlier one.
        View found = v instanceof ImageButton ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = lastImageButton(((ViewGroup) v).getChildAt(i));
                if (c != null) found = c;
            }
        }
        return found;
    }
}
