/*
 * Logs in during setup, then opens the appraisal publish form through a route whose query gives
 * category_key=bag and a brand_id. It checks that the form shows the category text for that key
 * and the photo tips text.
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

/** Appraisal publish: the form of the category in the link, with its photo tips. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppraisalPublishActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        Screens.logIn("13800000001");
        Screens.idle(3000);
        // Clearing the recorded started activities drops any start the log-in caused, so it cannot
        // be mistaken for one the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theFormShowsTheCategoryOfTheLink() {
        Activity form = Screens.open("/identify_publish?category_key=bag&brand_id=1");
        assertTrue(form instanceof AppraisalPublishActivity);
        assertTrue("the category named by its key", Screens.waitFor(() -> Screens.shows(form, "箱包")));
        assertTrue("the photo tips", Screens.shows(form, "拍照须知"));
    }
}
