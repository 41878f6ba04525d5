/*
 * Logs in, opens the user's appraisal list by its route, and checks rows in a finished and a
 * pending state. The second test taps a row and follows it to AppraisalPostDetailActivity. Each
 * check waits for the text it needs, because the rows appear after the page opens.
 */
package com.quaronia.main.shop.appraisal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.shop.appraiser.AppraisalPostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** My appraisals: the link shows the user's appraisal requests with their brands and states; a request opens its detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyAppraisalServiceActivityTest {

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
    public void theLinkShowsMyAppraisalRequests() {
        Activity mine = Screens.open("/my_identify_server");
        assertTrue(mine instanceof MyAppraisalServiceActivity);
        assertTrue("a finished request", Screens.waitFor(() -> Screens.shows(mine, "鉴定完成")));
        assertTrue("its series", Screens.waitFor(() -> Screens.shows(mine, "Air Zoom")));
        assertTrue("a pending request", Screens.waitFor(() -> Screens.shows(mine, "复古篮球")));
    }

    @Test
    public void aRequestOpensItsDetail() {
        Activity mine = Screens.open("/my_identify_server");
        assertTrue("a finished request", Screens.waitFor(() -> Screens.shows(mine, "Air Zoom")));
        View row = Screens.withText(mine.getWindow().getDecorView(), "Air Zoom");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop climbs from the text view to the view whose parent is the RecyclerView, which
        // is the whole row item, and the click goes to that item.
        row.performClick();
        Activity detail = Screens.started();
        assertTrue(detail instanceof AppraisalPostDetailActivity);
        // The detail is checked for the same series text, which ties it to the row that was
        // tapped.
        assertTrue("the request", Screens.waitFor(() -> Screens.shows(detail, "Air Zoom")));
    }
}
