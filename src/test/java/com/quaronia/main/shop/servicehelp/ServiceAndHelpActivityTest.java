/*
 * Opens the help link against the stub server and checks that a help category, 出售须知, and one of
 * its problems both appear.
 */
package com.quaronia.main.shop.servicehelp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Service and help: the help link shows the server's help categories with their common problems. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServiceAndHelpActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theHelpLinkShowsTheCategoriesAndTheirProblems() {
        Activity help = Screens.open("/sneaker_serviceHelp");
        assertTrue(help instanceof ServiceAndHelpActivity);
        // The first check polls while the server's categories load. The problem text is then
        // checked at once, since it arrives with its category.
        assertTrue("a category", Screens.waitFor(() -> Screens.shows(help, "出售须知")));
        assertTrue("its problem", Screens.shows(help, "如何发货给平台？"));
    }
}
