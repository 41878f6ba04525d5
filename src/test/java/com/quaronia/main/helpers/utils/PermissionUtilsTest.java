/*
 * Calls the denied-permission dialog with two permissions on a plain FragmentActivity and idles
 * the main looper so that the dialog fragment is added, then reads its content and names texts.
 * The first test also checks that cancel removes the dialog. The second checks the names line when
 * the first permission has no listed name.
 */
package com.quaronia.main.helpers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A denied permission: the `_` dialog gets the permissions through its builder, binds its layout and lists the reasons. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void deniedPermissionsDialogListsEachReasonAndCloses() {
        ScreenUtils.context = RuntimeEnvironment.getApplication(); // as AppInitializer does at start
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionUtils.showPermissionDeniedDialog(activity,
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is the activity's only fragment, so index 0 holds it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        TextView names = dialog.getView().findViewById(R.id.tv_permissions);
        // One reason line per permission: two permissions give two lines when split on newline.
        assertEquals(2, content.getText().toString().split("\n").length);
        // The first seven characters are the prefix "1. [", the first permission's two-character
        // name and the closing bracket.
        assertEquals("1. [\u76f8\u673a]", content.getText().toString().substring(0, 7));
        assertEquals("\u627e\u5230 [\u76f8\u673a] \u548c [\u9ea6\u514b\u98ce] \u6743\u9650", names.getText().toString());

        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must remove the fragment, which leaves the manager empty once the looper runs.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void deniedDialogNamesHaveNoLeadingJoinerWhenFirstPermissionIsUnlisted() {
        ScreenUtils.context = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionUtils.showPermissionDeniedDialog(activity,
                new String[]{"android.permission.READ_CONTACTS", "android.permission.CAMERA"});
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView names = dialog.getView().findViewById(R.id.tv_permissions);
        // READ_CONTACTS has no listed name, so only the second permission's name remains, with no
        // joiner before it.
        assertEquals("\u627e\u5230 [\u76f8\u673a] \u6743\u9650", names.getText().toString());
    }
}
