package com.quaronia.main.tagdetail.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's page under one tag: the tag's header with the user's count of posts under it, then those posts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalTagDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aTagWithNoPostsOfTheUserStillShowsItsHeader() {
        Activity page = Screens.open("/personal_tag_detail?uid=1004&tag_id=4&tag_type=custom&tag_name=%E6%8F%92%E7%94%BB");
        assertTrue(page instanceof PersonalTagDetailActivity);
        assertTrue("the header counts none", Screens.waitFor(() -> Screens.shows(page, "0 photos")));
    }
}
