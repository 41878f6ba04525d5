/*
 * Checks the recommended-friends screen from /recommend_friends. Without a log-in, the screen
 * lists the server's recommendations. With a log-in, a follow button is tapped to follow, tapped
 * again to ask about unfollowing, and the question is cancelled, so the user stays followed. The
 * rowOf helper climbs from a name to its list row so that row's own follow button is used.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;

import com.quaronia.main.R;
import com.quaronia.main.views.RecommendFriendsItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void cancellingAnUnfollowKeepsTheUserFollowed() {
        Screens.logIn("13800000002");
        Activity list = Screens.open("/recommend_friends");
        assertTrue("a recommended user", Screens.waitFor(() -> Screens.shows(list, "Mia")));
        // Starting from Mia's name keeps the button lookup inside her row; a lookup on the whole
        // screen could return another row's button.
        View follow = rowOf(Screens.withText(list.getWindow().getDecorView(), "Mia")).findViewById(R.id.btn_follow);
        Screens.tap(follow);
        // Each tap is followed by an idle so the follow request and the screen's update run before
        // the next step.
        Screens.idle(500);
        // a second tap asks before unfollowing; the person cancels
        Screens.tap(follow);
        Screens.idle(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("asked to unfollow", ask != null && ask.isShowing());
        ask.findViewById(R.id.btn_cancel).performClick();
        Screens.idle(500);
        // still followed: the next tap asks again instead of following once more
        Screens.tap(follow);
        Screens.idle(500);
        Dialog again = ShadowDialog.getLatestDialog();
        // Comparing with ask is what tells a fresh dialog from the cancelled one, which
        // getLatestDialog would still return if no new dialog had opened.
        assertTrue("asked to unfollow again", again != ask && again != null && again.isShowing());
    }

    /**
     * Walks up the parents until the view is a RecommendFriendsItemView. If there is none, the
     * loop stops at the topmost view and returns it, and the caller's findViewById then searches
     * the whole tree.
     */
    private static View rowOf(View v) {
        ViewParent p = v.getParent();
        while (!(v instanceof RecommendFriendsItemView) && p instanceof View) {
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }
}
