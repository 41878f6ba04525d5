package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** A follow request: the request page sends the request for the linked user, and the server records it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FollowApplicationActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void sendingTheRequestFollowsTheLinkedUser() {
        Screens.logIn("13900000009");
        long me = StubServer.store().uidOfMobile("13900000009");
        // The link's route sends the signed-in user's uid: wait until the profile is in.
        assertTrue("signed in", Screens.waitFor(() -> Me.getCurrentUser() != null && Me.getCurrentUser().uid == me));
        Activity apply = Screens.open("/applyfollow?follow_uid=1002");
        assertTrue(apply instanceof FollowApplicationActivity);
        ((EditText) Screens.view(apply, R.id.et_application_reason)).setText("一起跑步吧");
        Screens.view(apply, R.id.titlebar_action_btn).performClick();
        assertTrue("the request reached the server", Screens.waitFor(() -> StubServer.store().isFollowing(me, 1002)));
    }
}
