/*
 * Opens the main_tab_card link against the stub server and checks that MainActivity appears on the
 * card tab. It waits for a card title from the server, then checks the buy tab label.
 */
package com.quaronia.main.main.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The card market: the card tab link opens the main screen on the card tab with the server's cards. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardTabFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theCardTabLinkShowsTheCards() {
        Activity main = Screens.open("/main_tab_card");
        assertTrue(main instanceof MainActivity);
        assertTrue("a card", Screens.waitFor(() -> Screens.shows(main, "球星卡 限量编号")));
        // This is checked without waiting, because the card's appearance already shows the tab's
        // content has been drawn.
        assertTrue("the buy tab", Screens.shows(main, "购买"));
        // Finishing here ends the activity while the server is still up, before teardown stops it.
        main.finish();
    }
}
