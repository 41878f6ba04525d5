/*
 * Logs in, starts a tribe post's detail page through its generated intent and checks the post and
 * its comment list, then that two comments sent one after the other each keep their own text. The
 * comments are reached through the activity's commentList fragment and its adapter; the second
 * test keeps the adapter's items list and reads new entries from it.
 */
package com.quaronia.main.tribe.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;

import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.fragments.TribeDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import start.Screens;

/**
 * A tribe post's detail: the post and its comments show.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TribeDetailActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        // Frames come each 16 ms as on a phone: the post's tags pulse on and on.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused and a 16 ms delay, a frame callback runs only as the
        // looper's clock passes each frame, so a repeating animation advances with the clock
        // rather than on every idle.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void aPostsDetailShowsItsComments() {
        Screens.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // The start comes from the application context, not from an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK; Screens.started() then takes the page that opened.
        app.startActivity(TribeDetailActivity_.intent(app).withCid(8801).withSid(5001)
                .withCommentType(CommentMode.NORMAL).get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity detail = Screens.started();
        assertTrue("the post shows", Screens.waitFor(() -> Screens.shows(detail, "新到的 Nike 跑鞋")));
        // commentList is read as a field and cast to the fragment type; the wait requires both a
        // filled adapter and the served text in the first entry, so a list filled with other
        // comments does not pass.
        TribeDetailFragment comments = (TribeDetailFragment) ((TribeDetailActivity) detail).commentList;
        assertTrue("its comments load", Screens.waitFor(() -> comments.getCommentAdapter().getCount() > 0
                && "好看！哪里买的？".equals(comments.getCommentAdapter().getComment(0).content)));
    }

    @Test
    public void twoCommentsSentInARowBothShow() {
        Screens.logIn("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(TribeDetailActivity_.intent(app).withCid(8801).withSid(5001)
                .withCommentType(CommentMode.NORMAL).get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity detail = Screens.started();
        // This list reference is read once; the checks below rely on the adapter adding sent
        // comments to this same list.
        List<Comment> comments = ((TribeDetailFragment) ((TribeDetailActivity) detail).commentList).getCommentAdapter().items;
        assertTrue("its comments load", Screens.waitFor(() -> !comments.isEmpty()));
        EditText input = Screens.view(detail, R.id.et_input);
        input.setText("第一条评论");
        Screens.view(detail, R.id.sendBtn).performClick();
        // The sent comment is taken as the list's last entry right after the click; its id stays 0
        // until the server's answer stores it, which the next wait watches for.
        Comment first = comments.get(comments.size() - 1);
        assertTrue("the first is stored", Screens.waitFor(() -> first.id != 0));
        input.setText("第二条评论");
        Screens.view(detail, R.id.sendBtn).performClick();
        // The second send reuses the same input, so the earlier entry must not take on the new
        // text; each sent comment keeps its own content.
        assertTrue("the first still reads its own text", "第一条评论".equals(first.content));
        assertTrue("the second follows it", "第二条评论".equals(comments.get(comments.size() - 1).content));
    }
}
