package com.quaronia.main.live.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's live replays: the link lists the user's ended lives from the server, with their audience. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveReplayListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLinkListsTheUsersReplays() {
        Activity replays = Screens.open("/user_live_replays?uid=1001&uname=阿林");
        assertTrue(replays instanceof LiveReplayListActivity);
        assertTrue("the replay", Screens.waitFor(() -> Screens.shows(replays, "新鞋开箱回放")));
        assertTrue("its audience", Screens.shows(replays, "310"));
        assertFalse("another user's replay", Screens.shows(replays, "画画直播回放"));
    }
}
