/*
 * Walks a broadcast from form to end against the server, reading stored lives through
 * GoLiveRoutes.livesOf. The authorised test names and starts a live, then waits in turn for the
 * stored living status, the streaming view, isStreaming and a started_at key. It then publishes a
 * host comment and checks that it is visible, exits, confirms the dialog, and waits for the end
 * status and the figures dialog. The second test logs in another phone and expects the verify
 * prompt instead of the form. fragments widens the search into the host's child manager.
 */
package com.quaronia.main.live.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import start.Screens;
import stubserver.GoLiveRoutes;

/**
 * Going live: an authorised user's live tab names the live and starts it; the server stores it, the streaming screen
 * opens and streams (the encoder is the native stand-in, the microphone the host's), and ending it shows the server's
 * figures of the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateLiveFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void anAuthorisedUserStartsALive() {
        Context app = RuntimeEnvironment.getApplication();
        // the person is on Wi-Fi; the live tab asks for the camera and the microphone, which the phone allows
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.logIn("13800000001");
        Activity picker = Screens.open("/video_living_record");
        View start = picker.findViewById(R.id.create_live_button);
        // start is captured once after open. If it is null, the null check makes each poll return
        // false instead of throwing.
        assertTrue("the live form", Screens.waitFor(() -> start != null && start.isShown()));
        // This test grants nothing itself, so it waits for RECORD_AUDIO to read as granted after
        // the screen opened.
        assertTrue("the microphone is allowed", Screens.waitFor(() -> app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED));
        ((EditText) picker.findViewById(R.id.live_content_et)).setText("周末夜跑");
        start.performClick();
        // This only waits for the stored content and living status; started_at is checked
        // separately below.
        assertTrue("the live is stored", Screens.waitFor(() -> GoLiveRoutes.livesOf(1001).stream()
                .anyMatch(l -> "周末夜跑".equals(l.get("content")) && "living".equals(l.get("status")))));
        assertTrue("the streaming screen", Screens.waitFor(() -> picker.findViewById(R.id.cv_live_streaming_info).isShown()));
        // If no CreateLiveFragment is found, page stays null and live::isStreaming throws a
        // NullPointerException as soon as it is evaluated. When several match, the last one found
        // is kept.
        CreateLiveFragment page = null;
        for (Fragment f : fragments(picker)) {
            if (f instanceof CreateLiveFragment) page = (CreateLiveFragment) f;
        }
        CreateLiveFragment live = page;
        assertTrue("it streams", Screens.waitFor(live::isStreaming));
        // the camera's preview frames and the microphone's sound make the stream's first good second: the live starts
        assertTrue("the live starts", Screens.waitFor(() -> GoLiveRoutes.livesOf(1001).stream()
                .anyMatch(l -> "周末夜跑".equals(l.get("content")) && l.containsKey("started_at"))));

        // the host's own comment shows in the room's comment list, on the screen
        picker.findViewById(R.id.btn_live_comment).performClick();
        ((EditText) picker.findViewById(R.id.commentInput)).setText("Hello from the host");
        picker.findViewById(R.id.btnPublishComment).performClick();
        // The && order matters: the last child is read only after the text is found. At that point
        // the list has a child, so getChildAt does not return null. getGlobalVisibleRect returns
        // true only if part of that row lies inside the window.
        android.view.ViewGroup comments = picker.findViewById(R.id.live_comment_lv);
        assertTrue("the host's comment is on the screen", Screens.waitFor(() -> Screens.shows(comments, "Hello from the host")
                && comments.getChildAt(comments.getChildCount() - 1).getGlobalVisibleRect(new android.graphics.Rect())));

        // This is checked before clicking because performClick works even on a view that lies
        // outside the visible window.
        assertTrue("its exit button is on the screen", picker.findViewById(R.id.btn_streaming_exit).getGlobalVisibleRect(new android.graphics.Rect()));
        picker.findViewById(R.id.btn_streaming_exit).performClick();
        // The idle lets the exit tap commit the confirmation DialogFragment and build its dialog.
        // The loop keeps tv_ok from the last attached fragment that has a dialog.
        Screens.idle(500);
        View ok = null;
        for (Fragment f : fragments(picker)) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ok = ((DialogFragment) f).getDialog().findViewById(R.id.tv_ok);
            }
        }
        assertNotNull("the end is confirmed", ok);
        ok.performClick();
        // Polls the server until the confirmed exit has set this live's status to end.
        assertTrue("the live ends", Screens.waitFor(() -> GoLiveRoutes.livesOf(1001).stream()
                .anyMatch(l -> "周末夜跑".equals(l.get("content")) && "end".equals(l.get("status")))));
        assertTrue("with the room's figures", Screens.waitFor(() -> {
            // getLatestDialog returns the most recently shown dialog, so the figures must sit in a
            // dialog newer than the confirmation.
            android.app.Dialog end = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return end != null && end.isShowing() && end.findViewById(R.id.time_num_text) != null
                    && end.findViewById(R.id.time_num_text).isShown();
        }));
    }

    @Test
    public void aUserNotAuthorisedForLiveIsAskedToVerify() {
        // This is a different phone from the first test's, and the screen turns it to the verify
        // prompt.
        Screens.logIn("13800000002");
        Activity picker = Screens.open("/video_living_record");
        assertTrue("the verify page", Screens.waitFor(() -> Screens.shows(picker, "Verify now")));
        // create_live_button must still exist or isShown throws; only its being shown is denied.
        assertFalse("no live form", picker.findViewById(R.id.create_live_button).isShown());
    }

    /** The screen's fragments and the go-live host's pages, which the host keeps in its child manager. */
    private static java.util.List<Fragment> fragments(Activity picker) {
        // Builds a new list from the top-level fragments, then adds each CreateLiveFmFragment's
        // children. Only one level down is searched.
        java.util.List<Fragment> all = new java.util.ArrayList<>(((FragmentActivity) picker).getSupportFragmentManager().getFragments());
        for (Fragment f : ((FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateLiveFmFragment) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }
}
