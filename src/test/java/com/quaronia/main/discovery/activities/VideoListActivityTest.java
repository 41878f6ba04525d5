package com.quaronia.main.discovery.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The video list asks the server for the hot videos and shows the newest one's author first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theVideoListShowsTheHotVideos() {
        Intent intent = VideoListActivity_.intent(RuntimeEnvironment.getApplication()).get();
        Activity list = Robolectric.buildActivity(VideoListActivity_.class, intent).setup().get();
        assertTrue("the newest video's author", Screens.waitFor(() -> Screens.shows(list, "跑者老王")));
    }
}
