/*
 * Opens a user's trade dynamics from a link carrying the uid and checks that the user's own trade
 * shows while another user's does not.
 */
package com.quaronia.main.tradedynamic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** A user's trade dynamics: the link lists what the server has that user buying and selling. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeDynamicListActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theDynamicsLinkListsTheUsersTrades() {
        Activity list = Screens.open("/dynamic_list?uid=1001");
        assertTrue(list instanceof TradeDynamicListActivity);
        assertTrue("the sale", Screens.waitFor(() -> Screens.shows(list, "出售了 Nike Air Zoom 跑鞋")));
        assertTrue("its note", Screens.shows(list, "九成新，只穿过一次"));
        // Checked after the list has loaded, so the missing trade is one the uid left out, not one
        // still on its way.
        assertTrue("another user's trade", !Screens.shows(list, "终于收到这张版画"));
    }
}
