/*
 * Drives two users through the paper-plane flow in one test. The first user sends a plane by
 * posting a photo-choice event to the default EventBus, then logs out. The second user logs in,
 * opens the plane inbox, finds the plane by its sender's name, opens its detail screen and sends a
 * comment. The second half depends on the first, because the inbox can only show the plane the
 * first user sent earlier in the same test.
 */
package com.quaronia.main.chat.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaronia.main.R;

import com.quaronia.main.helpers.events.ChooseSendPaperPlanePhotoEvent;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.views.CommentInputView;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import start.Screens;

/**
 * Paper planes: a plane one user sends with a photo is picked up by another user, whose inbox shows it from its
 * sender; opened, it is answered with a comment.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaperPlaneActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    /**
     * The application context is not an Activity, so starting from it needs
     * FLAG_ACTIVITY_NEW_TASK. The method returns what Screens.started reports, cast to
     * PaperPlaneActivity.
     */
    private static PaperPlaneActivity openPlanes() {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, PaperPlaneActivity_.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return (PaperPlaneActivity) Screens.started();
    }

    @Test
    public void aSentPlaneReachesAnotherUsersInbox() throws Exception {
        Screens.logIn("13800000001");
        PaperPlaneActivity plane = openPlanes();
        // The photo is a temporary file holding four fixed bytes, and only its file Uri reaches
        // the event.
        File photo = File.createTempFile("plane", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Posting the event hands the file's Uri to the activity as the chosen plane photo, with
        // null as the second argument.
        EventBus.getDefault().post(new ChooseSendPaperPlanePhotoEvent(Uri.fromFile(photo), null));
        // The check passes on either of two signals: the activity's pending state flagged
        // hasPhotoSent, or the latest toast reading the sent message. String.valueOf turns a
        // missing toast into the text null, so the equals check fails instead of throwing.
        assertTrue("the plane is sent", Screens.waitFor(() -> {
            PaperPlaneActivity.PendingState s = PaperPlaneActivity.getPendingState(plane);
            return (s != null && s.hasPhotoSent)
                    || "Your paper plane is on its way".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        }));
        plane.finish();

        // Logging out, idling Screens for 500 and logging in with the second number switches users
        // before the inbox is opened.
        UserManager.getInstance().logout(null);
        Screens.idle(500);
        Screens.logIn("13800000003");
        PaperPlaneActivity other = openPlanes();
        // chatBottleViewOn is set before viewBottle is called, so the inbox is requested with that
        // flag already on.
        other.chatBottleViewOn = true;
        other.viewBottle();
        assertTrue("the inbox shows the plane from its sender", Screens.waitFor(() -> Screens.shows(other, "阿林")));

        // the plane opens on its detail page, where a comment answers it and the page closes
        View row = Screens.withText(other.getWindow().getDecorView(), "From 阿林");
        while (row.getId() != R.id.inbox_item_container) row = (View) row.getParent();
        // The row clicked is the inbox_item_container reached by climbing the parents of the view
        // showing the sender label.
        row.performClick();
        Activity detail = Screens.started();
        CommentInputView input = Screens.view(detail, R.id.comment_input_view);
        // Typing goes through the CommentInputView's own edit field and send button.
        input.inputEdit.setText("Nice photo");
        input.sendButton.performClick();
        // The detail activity finishing is taken as the answer having been sent.
        assertTrue("the answer is sent", Screens.waitFor(detail::isFinishing));
    }
}
