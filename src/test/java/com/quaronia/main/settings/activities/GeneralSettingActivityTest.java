/*
 * Builds the settings screen with Robolectric, taps its common-settings row and takes the screen
 * that tap started, which must be GeneralSettingActivity. There it taps the view showing "Clear
 * cache" and passes once the activity's support fragment manager holds a NiceAlertDialog. No
 * log-in is done; only the stub server is started and stopped around the test.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.views.dialog.NiceAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** General settings: the clear-cache row, tapped, asks whether to clear the cache. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GeneralSettingActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theClearCacheRowAsksToClearTheCache() {
        Activity settings = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        Screens.view(settings, R.id.layout_setting_common).performClick();
        Activity general = Screens.started();
        assertTrue(general instanceof GeneralSettingActivity);
        Screens.tap(Screens.withText(general.getWindow().getDecorView(), "Clear cache"));
        assertTrue("the clear-cache dialog", Screens.waitFor(() -> {
            // The top-level fragments are read anew on each check, so a dialog attached some time
            // after the tap is still found.
            for (Fragment f : ((FragmentActivity) general).getSupportFragmentManager().getFragments()) {
                if (f instanceof NiceAlertDialog) return true;
            }
            return false;
        }));
    }
}
