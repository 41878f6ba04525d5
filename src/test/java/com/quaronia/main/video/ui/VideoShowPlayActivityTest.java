/*
 * Opens a video post by its path, taps its clip and checks the player that starts: that it shows
 * the no-sound tip for the served clip, and that a clip paused with its own button stays paused
 * after the page is paused and resumed.
 */
package com.quaronia.main.video.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Watching a short video: a tap on a video post's clip opens the player on the server's clip. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoShowPlayActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aTapOnTheClipPlaysIt() {
        Activity post = Screens.open("/show/5007");
        assertTrue("the post shows its clip", Screens.waitFor(() -> post.findViewById(R.id.click_view) != null));
        // The clip's view exists only once the post has loaded, hence the wait above; the tap
        // starts the player, which Screens.started() then takes.
        post.findViewById(R.id.click_view).performClick();
        Activity player = Screens.started();
        assertTrue(player instanceof VideoShowPlayActivity);
        // The server's clip has no sound (disable_audio), which the player tells.
        assertTrue("the clip's no-sound tip", Screens.shows(player, player.getString(R.string.video_no_sound_tip)));
    }

    @Test
    public void aClipPausedByItsButtonStaysPausedOnReturn() {
        Activity post = Screens.open("/show/5007");
        assertTrue("the post shows its clip", Screens.waitFor(() -> post.findViewById(R.id.click_view) != null));
        post.findViewById(R.id.click_view).performClick();
        VideoShowPlayActivity player = (VideoShowPlayActivity) Screens.started();
        // The clip must already be playing, so the tap on action_btn below pauses it rather than
        // starting it.
        assertTrue("the clip plays", Screens.waitFor(player::isPlaying));
        player.findViewById(R.id.action_btn).performClick();
        // the person leaves the app and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        // Half a second of idle lets anything the resume posted run before playback is checked.
        Screens.idle(500);
        assertFalse("the clip stays paused, as its button shows", player.isPlaying());
    }
}
