/*
 * Drives the user-replays screen through its app link while Screens runs a StubServer around each
 * test. The first test waits for one replay title and its audience figure, then checks that a
 * second title is absent. The second test logs a viewer in and taps like. It then polls LiveRoutes
 * until the like is stored for that viewer, and polls the screen until the new count appears.
 */
package com.quaronia.main.live.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.LiveRoutes;
import stubserver.StubServer;

/** A user's live replays: the link lists the user's ended lives from the server, with their audience; a replay is liked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveReplayListActivityTest {

    @Before
    public void startServer() throws Exception {
        // Paired with Screens.stop in stopServer, so every test talks to a server started just for
        // it.
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLinkListsTheUsersReplays() {
        // The uid parameter picks whose replays are listed; uname is passed along with it.
        Activity replays = Screens.open("/user_live_replays?uid=1001&uname=阿林");
        assertTrue(replays instanceof LiveReplayListActivity);
        // The looper is paused, so waitFor polls until the server's answer is on screen instead of
        // checking once.
        assertTrue("the replay", Screens.waitFor(() -> Screens.shows(replays, "新鞋开箱回放")));
        assertTrue("its audience", Screens.shows(replays, "310"));
        // This check comes after the wait, so a missing title means the list left it out, not that
        // it had not loaded yet.
        assertFalse("another user's replay", Screens.shows(replays, "画画直播回放"));
    }

    @Test
    public void aReplayIsLiked() {
        Screens.logIn("13800000002");
        // This is the server's uid for the logged-in phone, needed to ask whether this viewer's
        // like was stored.
        long me = StubServer.store().uidOfMobile("13800000002");
        Activity replays = Screens.open("/user_live_replays?uid=1001&uname=阿林");
        assertTrue("the replay", Screens.waitFor(() -> Screens.shows(replays, "新鞋开箱回放")));
        Screens.view(replays, R.id.ll_like).performClick();
        // The click's request is asynchronous, so this polls the server's record of this viewer's
        // like on replay 7002.
        assertTrue("liked", Screens.waitFor(() -> LiveRoutes.replayLiked(me, 7002)));
        assertTrue("its likes counted", Screens.waitFor(() -> Screens.shows(replays, "57")));
    }
}
