/*
 * Checks two user lists fed by the stub server. The first is user 1002's following list, which
 * must include the two users it follows and leave out one it does not. The second is the tags user
 * 1001 shares with the logged-in user: a tag row opens a grid of posts, and a grid cell opens a
 * post.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's follow list: the link lists the users the server has that user following. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RelatedUserActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theFollowingLinkListsWhomTheUserFollows() {
        Activity list = Screens.open("/social/taFollowingUsers?uid=1002&gender=male");
        assertTrue(list instanceof RelatedUserActivity);
        assertTrue("a followed user", Screens.waitFor(() -> Screens.shows(list, "阿林")));
        assertTrue("the other one", Screens.shows(list, "跑者老王"));
        // Read once, after the wait above has shown the list loaded; Mia is a user that 1002 does
        // not follow.
        assertTrue("not followed", !Screens.shows(list, "Mia"));
    }

    @Test
    public void theSharedTagsListATagBothPostedUnderWhoseRowOpensThePosts() {
        Screens.logIn("13800000002");
        Activity list = Screens.open("/tag/commonUserTags?uid=1001&gender=female");
        assertTrue("the tag both posted under", Screens.waitFor(() -> Screens.shows(list, "街拍")));
        // The row's text carries a leading #, so the tap target is found by that full text rather
        // than by the name awaited above.
        Screens.tap(Screens.withText(list.getWindow().getDecorView(), "#街拍"));
        Activity page = Screens.started();
        assertTrue(page instanceof ProfileThreeTabDetailActivity);
        // her post under it (5001, two photos) as a cell of the grid
        assertTrue("her post under it", Screens.waitFor(() -> Screens.shows(page.findViewById(R.id.txt_multi_photo), "2")));
        // a tap on the cell opens the post
        Screens.tap(page.findViewById(R.id.txt_multi_photo));
        Activity post = Screens.started();
        assertTrue("the post opens", Screens.waitFor(() -> Screens.shows(post, "新到的 Nike 跑鞋")));
    }
}
