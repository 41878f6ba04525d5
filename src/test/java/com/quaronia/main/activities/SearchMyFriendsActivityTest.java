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

/** Find friends: the link lists the people the server recommends. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchMyFriendsActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theFindFriendsLinkListsRecommendedUsers() {
        Activity list = Screens.open("/recommend_friends");
        assertTrue(list instanceof SearchMyFriendsActivity);
        assertTrue("a recommended user", Screens.waitFor(() -> Screens.shows(list, "阿林")));
        assertTrue("another one", Screens.shows(list, "Mia"));
    }
}
