/*
 * Opens a replay page by its /playback/7002 path as a logged-in viewer, and waits for the server's
 * title, anchor and audience figure to appear together. It then types a comment, publishes it, and
 * polls LiveRoutes until the server holds that text among the replay's comments.
 */
package com.quaronia.main.live.activities;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.LiveRoutes;

/** A live's replay page: the link shows the ended live from the server, and a viewer's comment on it reaches the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaybackActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aViewerSeesTheReplayAndComments() {
        Screens.logIn("13800000002");
        // Lets the log-in's late answers start their screens, then drops those starts so
        // Screens.open returns the playback page and not one of them.
        Screens.idle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity page = Screens.open("/playback/7002");
        assertTrue(page instanceof PlaybackActivity);
        assertTrue("the replay's title, anchor and audience", Screens.waitFor(() -> Screens.shows(page, "新鞋开箱回放")
                && Screens.shows(page, "阿林") && Screens.shows(page, "310")));
        ((EditText) Screens.view(page, R.id.commentInput)).setText("回放也很精彩");
        Screens.view(page, R.id.btnPublishComment).performClick();
        // replayComments reads what the server stored for the replay, so this proves the request
        // arrived, not just on-screen text.
        assertTrue("the comment reaches the replay", Screens.waitFor(() -> LiveRoutes.replayComments(7002).contains("回放也很精彩")));
    }
}
