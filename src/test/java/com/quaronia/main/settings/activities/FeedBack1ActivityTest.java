/*
 * Drives the feedback screen, opened by its route after logging in against the stub server,
 * through one topic row. The first topic's title is tapped to open its text box, text is typed,
 * and the title bar's action button sends it. The first test reads the sent report back from the
 * stub store. The second closes and reopens the topic, then checks that the text is kept and that
 * the send button stays enabled.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;
import stubserver.StubServer;

/** Feedback: a report typed under a topic reaches the server with the user's text. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedBack1ActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aReportReachesTheServer() {
        Screens.logIn("13800000002");
        Activity feedback = Screens.open("/feedback");
        assertTrue(feedback instanceof FeedBack1Activity);
        RecyclerView topics = Screens.view(feedback, R.id.recyclerView);
        // The topic rows come from the server, so they are waited for before row 0 is touched;
        // getChildAt(0) would give null on an empty list.
        assertTrue("the topics", Screens.waitFor(() -> topics.getChildCount() > 0));

        topics.getChildAt(0).findViewById(R.id.title).performClick();
        Screens.idle(500);
        EditText text = topics.getChildAt(0).findViewById(R.id.report_editText);
        text.setText("视频打不开");
        feedback.findViewById(R.id.title_bar).findViewById(R.id.titlebar_action_btn).performClick();
        assertTrue("sent", Screens.waitFor(() -> !StubServer.store().feedbacks().isEmpty()));
        assertEquals("视频打不开", StubServer.store().feedbacks().get(0).get("content"));
    }

    @Test
    public void reopeningATopicWithItsTextKeepsSendOn() {
        Screens.logIn("13800000002");
        Activity feedback = Screens.open("/feedback");
        RecyclerView topics = Screens.view(feedback, R.id.recyclerView);
        assertTrue("the topics", Screens.waitFor(() -> topics.getChildCount() > 0));
        // The send button is looked up once, and its enabled state is read again after each step
        // on the row.
        View send = feedback.findViewById(R.id.title_bar).findViewById(R.id.titlebar_action_btn);

        topics.getChildAt(0).findViewById(R.id.title).performClick();
        Screens.idle(500);
        EditText text = topics.getChildAt(0).findViewById(R.id.report_editText);
        text.setText("视频打不开");
        assertTrue(send.isEnabled());
        // Two taps on the title close the row and open it again, each given 500 ms to settle; the
        // row's text box is then looked up afresh, since the row may have been rebound.
        topics.getChildAt(0).findViewById(R.id.title).performClick();
        Screens.idle(500);
        topics.getChildAt(0).findViewById(R.id.title).performClick();
        Screens.idle(500);
        assertEquals("视频打不开", ((EditText) topics.getChildAt(0).findViewById(R.id.report_editText)).getText().toString());
        assertTrue("the kept text can be sent", send.isEnabled());
    }
}
