package com.quaronia.main.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.helpers.events.JsonEvent;
import com.quaronia.main.helpers.popups.dialogfragments.PrivacyAgreeDialog;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import start.Screens;

/** The start: the launcher holds the app behind the privacy agreement, then opens the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void agreementGatesTheStartAndMainShowsItsTabs() {
        // the app's store outlives a test in this JVM: a launch ad an earlier test's main screen cached would show first
        LocalDataPrvdr.set("ad_launcher_info", "");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment dialog = splash.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof PrivacyAgreeDialog);
        assertFalse(PrivacyUtils.isPrivacyDialogAgreed());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        Activity main = Screens.started();

        assertTrue(PrivacyUtils.isPrivacyDialogAgreed());
        assertTrue(main instanceof MainActivity_);
        assertTrue(splash.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(main.findViewById(R.id.btnTabHome));

        // the profile tab, logged out, shows the visitor profile the app bundles
        main.findViewById(R.id.btnTabProfile).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "未登录")));
    }

    @Test
    public void aPolicyUpdateAsksOnce() throws Exception {
        // the launch config's policy pop, as LaunchConfigManager posts it
        EventBus.getDefault().postSticky(new JsonEvent(new JSONObject().put("content", "隐私政策已更新")
                .put("link", "https://www.app.example/privacy").put("type", "privacy").put("version", "2")));
        Activity main = Screens.open("/discover_subcontent");
        Screens.idle(500);
        assertTrue(asks((FragmentActivity) main));

        // the main screen made anew (as after a rotation) doesn't ask again
        ActivityController<MainActivity_> again = Robolectric.buildActivity(MainActivity_.class).setup();
        Screens.idle(500);
        assertFalse(asks(again.get()));
        again.pause().stop().destroy();
    }

    private static boolean asks(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && Screens.shows(f.getView(), "隐私政策已更新")) return true;
        }
        return false;
    }
}
