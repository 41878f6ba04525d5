package com.quaronia.main.live.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A live's replay: the link opens the ended live from the server, with its anchor and counts, and plays it (the server's
 * replay stream, which the phone's player loads) with its comments. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NiceLiveReplayActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLinkPlaysTheEndedLive() {
        Activity replay = Screens.open("/video_live_replay?lid=7002");
        assertTrue(replay instanceof NiceLiveReplayActivity);
        assertTrue("its anchor", Screens.waitFor(() -> Screens.shows(replay, "阿林")));
        assertTrue("its audience", Screens.shows(replay, "310"));
        // The comment list's rows (the generated layout leaves the list no height on this small screen).
        ListView comments = Screens.view(replay, R.id.live_comment_lv);
        assertTrue("its comments as it plays", Screens.waitFor(() -> comments.getAdapter().getCount() > 0
                && Screens.shows(comments.getAdapter().getView(0, null, comments), "这双鞋太好看了")));
        assertFalse("no playback error", Screens.shows(replay, "回放错误"));
    }
}
