/*
 * Logs in, opens a tribe's member management and removes a member through its remove listener,
 * then reopens the page to check the member is gone on the server too; a second test removes a
 * tribe's tags on its tag editor and checks that the settings page under it drops them.
 */
package com.quaronia.main.tribe.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeMembersManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import unnamed.MembersAdapter;
import unnamed.RemoveMemberListener;
import unnamed.TribeMember;

/**
 * A tribe's founder manages its members: the list shows them, and a removed member leaves the list and the tribe.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TribeMembersManageActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /**
     * Only tid is set on the Tribe handed to the page; the members shown below come from the
     * server's answer, not from this object.
     */
    private static TribeMembersManageActivity openMembers() {
        Tribe tribe = new Tribe();
        tribe.tid = 8801;
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(TribeMembersManageActivity_.createIntentBuilder(app).withTribe(tribe).get()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return (TribeMembersManageActivity) Screens.started();
    }

    @Test
    public void aRemovedMemberLeavesTheTribe() {
        Screens.logIn("13800000001");
        TribeMembersManageActivity screen = openMembers();
        assertTrue("the members are listed", Screens.waitFor(() -> Screens.shows(screen, "跑者老王")));

        // The adapter is reached through static accessors on the activity and its fragment, then
        // its members are searched by name for the one to remove.
        MembersAdapter adapter = (MembersAdapter) TribeMembersManageFragment.getMembersAdapter(
                TribeMembersManageActivity.getFragment(screen));
        TribeMember member = null;
        // If no member has that name, member stays null and the next line throws a
        // NullPointerException.
        for (TribeMember m : adapter.members) if ("跑者老王".equals(m.user.name)) member = m;
        // The listener is built and clicked directly with a null view, so its onClick must work
        // without the view it was tapped on.
        new RemoveMemberListener(screen, member, member.user).onClick(null);
        assertTrue("the member leaves the list", Screens.waitFor(() -> !Screens.shows(screen, "跑者老王")));
        screen.finish();

        // Finishing and opening the page again makes the list load afresh from the server, so the
        // check below reads what the server kept.
        TribeMembersManageActivity again = openMembers();
        // Waiting for another member first proves the list has loaded before the removed one is
        // checked as missing.
        assertTrue("the list loads again", Screens.waitFor(() -> Screens.shows(again, "小周")));
        assertTrue("without the removed member", !Screens.shows(again, "跑者老王"));
    }

    @Test
    public void removedTagsLeaveTheSettings() {
        Screens.logIn("13800000001");
        Tribe tribe = new Tribe();
        tribe.tid = 8801;
        Application app = RuntimeEnvironment.getApplication();
        // Opened by a plain Intent with the tribe under the "tribe" extra, from the application
        // context and so with the new-task flag.
        app.startActivity(new Intent(app, TribeSettingActivity.class).putExtra("tribe", tribe)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity settings = Screens.started();
        assertTrue("the tags show", Screens.waitFor(() -> Screens.shows(settings, "#夜跑 #跑鞋")));

        settings.findViewById(R.id.tribe_tag_layout).performClick();
        TribeTagEditActivity tags = (TribeTagEditActivity) Screens.started();
        // removeTag takes the page, the tribe id and a tag id; the two calls remove both tags the
        // settings showed, so the editor's tag list must end empty.
        TribeTagEditActivity.removeTag(tags, 8801, 8811);
        TribeTagEditActivity.removeTag(tags, 8801, 8812);
        assertTrue("the tags are removed", Screens.waitFor(() -> TribeTagEditActivity.getSetting(tags).tags.isEmpty()));
        // Going back must carry the change to the settings page still under it, which drops the
        // tag text without being reopened.
        tags.onBackPressed();
        assertTrue("the settings show no tag", Screens.waitFor(() -> !Screens.shows(settings, "#夜跑")));
    }
}
