/*
 * Checks the about screen's version text and the update flow against the stub server. Tapping the
 * "Check update" text asks the server, and the answer is shown in an AppUpdateDialog fragment. The
 * tests find that fragment through the dialog helper and read its title, notes and cancelable
 * flag.
 */
package com.quaronia.main.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.views.dialog.AppUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import start.Screens;

/** The about page shows the app's version; its update row asks the server and offers the newer release. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutNiceActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theUpdateCheckOffersTheServersNewerRelease() {
        Activity about = Screens.open("/about");
        assertTrue(about instanceof AboutNiceActivity);
        // The version is read at once, without waiting, so it has to be on the screen when it
        // opens.
        assertTrue("the version", Screens.shows(about, "1.0"));
        Screens.tap(Screens.withText(about.getWindow().getDecorView(), "Check update"));
        // The fragment is added before its Dialog exists, so both are checked; calling getDialog
        // on the fragment alone could still return null.
        assertTrue("the update dialog", Screens.waitFor(() -> dialog(about) != null && dialog(about).getDialog() != null));
        TextView title = dialog(about).getDialog().findViewById(R.id.tv_title);
        TextView notes = dialog(about).getDialog().findViewById(R.id.tv_content);
        // The title only has to contain the newer version, while the notes must equal the server's
        // text exactly.
        assertTrue("the newer release", title.getText().toString().contains("1.1"));
        assertEquals("its notes", "修复了已知问题", notes.getText().toString());
    }

    @Test
    public void anOptionalUpdateCanBeDismissed() {
        Activity about = Screens.open("/about");
        Screens.tap(Screens.withText(about.getWindow().getDecorView(), "Check update"));
        assertTrue("the update dialog", Screens.waitFor(() -> dialog(about) != null && dialog(about).getDialog() != null));
        // A dialog that can be cancelled is what makes this update optional.
        assertTrue("dismissable", dialog(about).isCancelable());
    }

    /**
     * Returns the first AppUpdateDialog among the activity's fragments, or null. Each poll calls
     * it again, so every check sees the current fragments.
     */
    private static AppUpdateDialog dialog(Activity screen) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppUpdateDialog) return (AppUpdateDialog) f;
        }
        return null;
    }
}
