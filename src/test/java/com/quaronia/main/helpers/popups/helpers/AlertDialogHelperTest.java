/*
 * Shows an alert through the builder on a plain FragmentActivity and presses its OK button, then
 * checks that the dialog fragment stays added when dismiss-on-positive is turned off.
 */
package com.quaronia.main.helpers.popups.helpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An alert on a FragmentActivity (the fragment path): its builder's settings reach the dialog. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {

    @Test
    public void okStaysOpenWhenTheBuilderSaysSo() {
        ScreenUtils.context = RuntimeEnvironment.getApplication(); // as AppInitializer does at start
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertDialogHelper.AlertDialogBuilder builder = AlertDialogHelper.builder(activity)
                .setTitle("t").setPositiveListener(v -> { }).setDismissOnPositive(false);
        builder.show();
        // Showing commits the fragment through the main looper, so the looper is idled before the
        // fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle();

        builder.getFragment().getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(builder.getFragment().isAdded());
    }
}
