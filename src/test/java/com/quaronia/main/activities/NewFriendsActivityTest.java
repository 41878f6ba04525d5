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

/** New friends: a new follower is listed with the friends one follows who follow them too. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewFriendsActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNewFollowerShowsWithTheCommonFriends() {
        Screens.logIn("13800000002");
        Activity friends = Screens.open("/new_friends");
        assertTrue(friends instanceof NewFriendsActivity);
        assertTrue("the follower", Screens.waitFor(() -> Screens.shows(friends, "Mia")));
        // the friend's name, then "also follow" (the relationship's text in the phone's language)
        assertTrue("a friend who follows them too", Screens.shows(friends, "阿林")
                && (Screens.shows(friends, "也关注了TA") || Screens.shows(friends, "also follow")));
    }
}
