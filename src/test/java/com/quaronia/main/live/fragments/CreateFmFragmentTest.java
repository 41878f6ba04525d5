/*
 * Tests the FM side of the go-live screen. openFmPage reports Wi-Fi, grants camera and microphone,
 * logs in and opens the create screen, then posts a sticky FM selection so the
 * CreateLiveFmFragment host turns its pager to page 1. One test fills the FM form and waits until
 * the server stores a living fm live and the FM streaming views replace the form. The other test
 * taps the form's live switch and waits for page 0. host finds the pager's owner among the
 * activity's fragments.
 */
package com.quaronia.main.live.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.event.CallbackHolder;
import start.Screens;
import stubserver.GoLiveRoutes;

/**
 * The go-live host's FM page: asked for FM, the host turns to its second page, whose form starts an audio live the
 * server stores as "fm", and the FM streaming views take the page; the form's live switch turns back to the normal page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateFmFragmentTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    private static Activity openFmPage() {
        Context app = RuntimeEnvironment.getApplication();
        // Any code on the screen that asks the ConnectivityManager now sees a connected Wi-Fi
        // network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The grants are made on the shadow application, so checkSelfPermission reports both as
        // granted once the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Screens.logIn("13800000001");
        Activity picker = Screens.open("/video_living_record");
        // The normal live form is awaited first, so the FM event below reaches a host that is
        // already showing.
        assertTrue("the live form", Screens.waitFor(() -> picker.findViewById(R.id.create_live_button).isShown()));
        // the live/FM switch the create pages post
        EventBus.getDefault().postSticky(new CallbackHolder(NicePhotoSelectActivity.SelectMode.FM));
        // EventBus keeps the sticky event and hands it to the host even if the host subscribes
        // after the post. The wait needs both pager page 1 and a shown FM start button.
        assertTrue("the FM form", Screens.waitFor(() -> host(picker).viewPager.getCurrentItem() == 1
                && picker.findViewById(R.id.create_fm_button).isShown()));
        return picker;
    }

    /**
     * Returns the first CreateLiveFmFragment among the top-level fragments. It fails the test with
     * an AssertionError instead of returning null when none is attached.
     */
    private static CreateLiveFmFragment host(Activity picker) {
        for (Fragment f : ((FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateLiveFmFragment) return (CreateLiveFmFragment) f;
        }
        throw new AssertionError("no create host");
    }

    @Test
    public void theFmPageStartsAnAudioLive() {
        Activity picker = openFmPage();
        // The form view is kept so the last check can see that it stopped being shown.
        View form = picker.findViewById(R.id.fm_create_view);
        ((EditText) form.findViewById(R.id.live_content_et)).setText("深夜电台");
        picker.findViewById(R.id.create_fm_button).performClick();
        // Content, type and status must all match on one stored live, so a live with the same text
        // but another type or status does not count.
        assertTrue("the FM live is stored", Screens.waitFor(() -> GoLiveRoutes.livesOf(1001).stream()
                .anyMatch(l -> "深夜电台".equals(l.get("content")) && "fm".equals(l.get("type"))
                        && "living".equals(l.get("status")))));
        // The streaming info must be shown and the form hidden: the streaming views took the
        // form's place.
        assertTrue("the FM streaming views", Screens.waitFor(() -> picker.findViewById(R.id.cv_fm_streaming_info).isShown()
                && !form.isShown()));
    }

    @Test
    public void theFmFormSwitchesBackToTheLivePage() {
        Activity picker = openFmPage();
        // The switch is looked up inside the FM form, so the click goes to that form's view and
        // not to another view with the same id.
        picker.findViewById(R.id.fm_create_view).findViewById(R.id.live_select_tv).performClick();
        assertTrue("the live page again", Screens.waitFor(() -> host(picker).viewPager.getCurrentItem() == 0));
    }
}
