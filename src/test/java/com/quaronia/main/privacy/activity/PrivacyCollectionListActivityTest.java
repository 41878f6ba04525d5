package com.quaronia.main.privacy.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The personal information list: each kind the app collects, with what this user has given. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyCollectionListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theListShowsWhatTheUserHasGiven() {
        Screens.logIn("13800000001");
        Activity list = Screens.open("/privacy_collection_list");
        assertTrue(list instanceof PrivacyCollectionListActivity);
        assertTrue("the phone", Screens.waitFor(() -> Screens.shows(list, "13800000001")));
        assertTrue("the addresses", Screens.shows(list, "1 个地址"));
    }
}
