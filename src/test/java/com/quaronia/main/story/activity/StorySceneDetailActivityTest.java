package com.quaronia.main.story.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import start.Screens;
import stubserver.StubServer;

/** A user's stories: the scene link plays the user's first story, and leaving reports it seen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StorySceneDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // A story's picture never loads on this host, so its loading animation repeats for ever: frames then run
        // only as the looper's clock moves on, instead of each frame moving the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aSeenStoryIsReportedRead() {
        Screens.logIn("13800000002");
        Activity scene = Screens.open("/story_scene?id=1001&type=user");
        assertTrue(scene instanceof StorySceneDetailActivity);
        assertTrue("the story's author", Screens.waitFor(() -> Screens.shows(scene, "阿林")));
        scene.onBackPressed();
        assertTrue("the first story is marked read", Screens.waitFor(() -> StubServer.store().hasReadStory(1002, 8001)));
    }
}
