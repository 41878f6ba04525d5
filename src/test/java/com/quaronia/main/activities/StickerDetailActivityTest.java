package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A sticker's link opens its page: the server's sticker and the count of posts that carry it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StickerDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theStickerLinkShowsTheSticker() {
        Activity sticker = Screens.open("/sticker/1");
        assertTrue(sticker instanceof StickerDetailActivity);
        assertTrue("its name", Screens.waitFor(() -> Screens.shows(sticker, "海边")));
        assertTrue("its text", Screens.shows(sticker, "夏天的海和浪花"));
    }
}
