/*
 * Opens a story through its route with a story id, a scene id and a user scene type. It checks
 * that StoryCellDetailActivity starts and shows the author's name from the stub server.
 */
package com.quaronia.main.story.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A story link opens the story and shows its author from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoryCellDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStoryLinkShowsTheStorysAuthor() {
        Activity story = Screens.open("/story?id=8001&scene_id=1001&scene_type=user");
        assertTrue(story instanceof StoryCellDetailActivity);
        // The author's name arrives from the server after the page starts, so it is awaited rather
        // than read at once.
        assertTrue("the story's author", Screens.waitFor(() -> Screens.shows(story, "阿林")));
    }
}
