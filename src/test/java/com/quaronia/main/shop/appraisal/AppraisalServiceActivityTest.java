/*
 * Logs in before each test, opens the appraisal apply page by its route, and checks that a
 * category and the appraising channel text appear once the page has loaded.
 */
package com.quaronia.main.shop.appraisal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** Appraisal service: the apply page shows the categories and the appraising channel. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppraisalServiceActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theApplyPageShowsTheCategoriesAndTheChannel() {
        Activity apply = Screens.open("/identify_apply");
        assertTrue(apply instanceof AppraisalServiceActivity);
        // Only the category is awaited. The channel is checked at once, so it must already be on
        // screen by the time the category is.
        assertTrue("a category", Screens.waitFor(() -> Screens.shows(apply, "箱包")));
        assertTrue("the channel", Screens.shows(apply, "平台鉴别"));
    }
}
