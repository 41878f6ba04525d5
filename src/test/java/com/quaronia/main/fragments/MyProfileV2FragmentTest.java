/*
 * Logs a user in, builds the main screen, taps its profile tab and then polls until the user's
 * name from the stub server shows.
 */
package com.quaronia.main.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** My page: logged in, the main screen's last tab shows the user's own profile from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyProfileV2FragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theProfileTabShowsTheLoggedInUser() {
        Screens.logIn("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // A second of idling lets the main screen finish its start-up work before the tab is
        // clicked.
        Screens.idle(1000);
        main.findViewById(R.id.btnTabProfile).performClick();
        // The profile loads from the server after the tab opens, so the name is polled rather than
        // checked once.
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "阿林")));
    }
}
