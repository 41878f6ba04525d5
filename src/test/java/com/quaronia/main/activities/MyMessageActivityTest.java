/*
 * Exercises the notice centre reached through /notice_center. One test follows user 1001 through
 * the app as one account, logs out, then logs in as another and waits for the follower among the
 * notices. Another waits for a seeded comment's text. The third binds one ShowNoticeFollowView
 * twice to check that rebinding brings the accept button back.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.notice.ShowNoticeFollowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** The notifications centre: a user who was followed finds the new follower among the notices, a comment its text. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyMessageActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aNewFollowerShowsInTheNotices() {
        Screens.logIn("13900000009");
        long follower = StubServer.store().uidOfMobile("13900000009");
        User aLin = new User();
        aLin.setUid(1001);
        // The follow goes through the app's own provider, so the notice comes from a real request.
        // The wait below confirms the server recorded it before the logout.
        new UserInfoProvider().followUser(aLin);
        assertTrue("followed", Screens.waitFor(() -> StubServer.store().isFollowing(follower, 1001)));
        // The idle after the logout gives its queued work time to run before the second log-in.
        UserManager.getInstance().logout(null);
        Screens.idle(500);

        Screens.logIn("13800000001");
        Activity messages = Screens.open("/notice_center");
        assertTrue(messages instanceof MyMessageActivity);
        assertTrue("the follower", Screens.waitFor(() -> Screens.shows(messages, "用户0009")));
    }

    @Test
    public void aCommentNoticeShowsTheComment() {
        Screens.logIn("13800000002");
        Activity messages = Screens.open("/notice_center");
        assertTrue("the comment", Screens.waitFor(() -> Screens.shows(messages, "App 里就有")));
    }

    @Test
    public void aFollowRequestOnAReusedRowCanBeAccepted() {
        Screens.logIn("13800000001");
        Activity messages = Screens.open("/notice_center");
        ShowNoticeFollowView row = new ShowNoticeFollowView(messages, null, 24);
        // The first bind is for a user who already follows back, the second for one who doesn't.
        // After the second bind the accept button must show even though the row was last set for a
        // follower, as a reused list row would be.
        row.setData(followNotice("阿林", true));
        row.setData(followNotice("用户0009", false));
        assertEquals("accept", View.VISIBLE, row.findViewById(R.id.btn_new_friend).getVisibility());
    }

    /**
     * Builds a notice with only the user's name and follow-back flag set; every other field keeps
     * its default.
     */
    private static Notice followNotice(String name, boolean followsMe) {
        Notice notice = new Notice();
        notice.user = new User();
        notice.user.name = name;
        notice.user.followMe = followsMe;
        return notice;
    }
}
