/*
 * Blocks a user through UserInfoProvider, checks that the blocked user appears on the black list
 * screen, then deletes the row. The stub store's isBlocking, polled before and after, is the
 * source of truth for the block.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** The black list: a blocked user is listed, and deleting the row unblocks the user on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlackListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aBlockedUserIsListedAndCanBeUnblocked() {
        Screens.logIn("13800000002");
        User runner = new User();
        runner.uid = 1004;
        // subscribe() is what sends the block request. The wait after it makes sure the store
        // holds the block before the list asks for it.
        UserInfoProvider.toggleDefriend(runner).subscribe();
        assertTrue("blocked", Screens.waitFor(() -> StubServer.store().isBlocking(1002, 1004)));

        Activity list = Screens.open("/black_list");
        assertTrue(list instanceof BlackListActivity);
        assertTrue("the blocked user", Screens.waitFor(() -> Screens.shows(list, "跑者老王")));
        // findViewById returns the first delete button. With only one blocked user, that is this
        // user's row.
        View delete = list.findViewById(R.id.img_delete);
        delete.performClick();
        assertTrue("unblocked on the server", Screens.waitFor(() -> !StubServer.store().isBlocking(1002, 1004)));
        // The assertFalse repeats the polled condition once more after the wait has ended.
        assertFalse(StubServer.store().isBlocking(1002, 1004));
    }
}
