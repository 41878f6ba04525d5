/*
 * Builds MainActivity directly, taps the btnFashionArt tab and waits for an art work title from
 * the stub server. It then checks that the work's price is shown as well.
 */
package com.quaronia.main.main.fragment;

import static org.junit.Assert.assertTrue;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.MainActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The art market tab: its tap shows the server's art works and their prices. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrendTabFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theArtTabShowsTheArtWorks() {
        MainActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Screens.view(main, R.id.btnFashionArt).performClick();
        assertTrue("an art work", Screens.waitFor(() -> Screens.shows(main, "海边 版画 30x40")));
        // The price is checked once, without a wait, after the title's wait has passed.
        assertTrue("its price", Screens.shows(main, "¥1200"));
        // Finishing here ends the activity before teardown stops the server.
        main.finish();
    }
}
