/*
 * Logs in, opens the user's tribe list through its generated intent builder, taps the first tribe
 * in the grid and checks that the tribe's feed opens with that tribe and its member count.
 */
package com.quaronia.main.tribe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import start.Screens;

/**
 * The user's tribes: the list shows the tribes the user is in, and a tap opens the tribe's feed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TribeListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /**
     * Starts the list from the application context, which is why the new-task flag is added, and
     * returns the page Screens saw start.
     */
    private static Activity openList(String inviteId) {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(TribeListActivity_.createIntentBuilder(app).withTribeInviteId(inviteId).get()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Screens.started();
    }

    @Test
    public void aTappedTribeOpensItsFeed() {
        Screens.logIn("13800000002");
        Activity list = openList("");
        assertTrue("the user's tribe is listed", Screens.waitFor(() -> Screens.shows(list, "夜跑部落")));

        GridViewWithHeaderAndFooter grid = list.findViewById(android.R.id.list);
        // The grid counts header rows as cells, each header taking a full row of getNumColumns
        // positions, so the first tribe comes after them: with one header and two columns it is
        // position 2.
        int first = grid.getHeaderViewCount() * grid.getNumColumns();
        // getChildAt uses the same index as the position, which holds while the grid is scrolled
        // to its top.
        grid.performItemClick(grid.getChildAt(first), first, 0);
        Activity feed = Screens.started();
        assertTrue("the feed is the tribe's", feed instanceof TribeFeedActivity);
        assertTrue("its header shows the members", Screens.waitFor(() -> Screens.shows(feed, "3 members")));
        // The id of the tapped row's tribe must reach the feed unchanged.
        assertEquals(8801, ((TribeFeedActivity) feed).tribe.tid);
    }
}
