/*
 * Checks the list of users who liked show 5001. The list is reached either from the
 * /show_like_users link or by tapping the likers' row on the post screen, and neither path logs
 * in.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.quaronia.main.R;

import start.Screens;

/** Who liked a post: the likers link, or a tap on the post's row of likers, lists the users the server counts as liking it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PraisedUserListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theLikersLinkListsWhoLikedThePost() {
        Activity likers = Screens.open("/show_like_users?show_id=5001");
        assertTrue(likers instanceof PraisedUserListActivity);
        // Only the first name is awaited; the next checks read the screen once, relying on the
        // list being bound in one pass.
        assertTrue("a liker", Screens.waitFor(() -> Screens.shows(likers, "小周")));
        assertTrue("the other liker", Screens.shows(likers, "Mia"));
        // An absence check proves something only after the list has loaded, which the wait above
        // ensures.
        assertTrue("no one else", !Screens.shows(likers, "跑者老王"));
    }

    @Test
    public void aTapOnAPostsLikersRowListsThem() {
        Activity post = Screens.open("/show/5001");
        // findViewById can return null before the post's layout is in, so the null check comes
        // before isShown.
        assertTrue("the likers' row", Screens.waitFor(() -> post.findViewById(R.id.avatar_container) != null
                && post.findViewById(R.id.avatar_container).isShown()));
        Screens.view(post, R.id.avatar_container).performClick();
        Activity likers = Screens.started();
        assertTrue(likers instanceof PraisedUserListActivity);
        assertTrue("a liker", Screens.waitFor(() -> Screens.shows(likers, "Mia")));
    }
}
