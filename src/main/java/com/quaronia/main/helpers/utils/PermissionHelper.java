/*
 * Static helpers layered on one another: the checks hand off to PermissionUtils, and
 * requestPermissions wraps requestPermissionsWithCallback, which alone calls XXPermissions.
 * requestWithExplanation puts a rationale dialog in front and then loops back into
 * requestPermissions.
 */
package com.quaronia.main.helpers.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionRationaleDialog_;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Runtime permission checks and requests for the screens, through XXPermissions. The dialogs are
 * PermissionUtils' (denied: go to settings) and PermissionRationaleDialog (why it is asked).
 */
public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.hasAllPermissions(context, permissions);
    }

    /**
     * With no follow-up to run, a refusal for good still brings up the settings dialog.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        requestPermissions(activity, permissions, null);
    }

    /**
     * onGranted runs only when every permission was granted. A permission refused for good shows
     * the go-to-settings dialog.
     */
    public static void requestPermissions(Activity activity, String[] permissions, @Nullable Runnable onGranted) {
        requestPermissionsWithCallback(activity, permissions, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // all is false on a partial grant. For example, if camera and microphone are asked
                // and the microphone is refused, onGranted gets [camera] and nothing runs.
                if (all && onGranted != null) {
                    onGranted.run();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                // A plain Activity gets no dialog, since the dialog call takes a FragmentActivity;
                // a refusal that may be asked again shows nothing.
                if (doNotAskAgain && activity instanceof FragmentActivity) {
                    PermissionUtils.showPermissionDeniedDialog((FragmentActivity) activity, denied);
                }
            }
        });
    }

    /**
     * A detached caller (null activity) requests nothing.
     */
    public static void requestPermissionsWithCallback(Activity activity, String[] permissions, OnPermissionCallback callback) {
        if (activity == null) {
            return;
        }
        // The array is passed on as given, and the callback receives the results.
        XXPermissions.with(activity).permission(permissions).request(callback);
    }

    /**
     * The rationale dialog comes first; its OK button starts the request.
     */
    public static void requestWithExplanation(FragmentActivity activity, String[] permissions, @Nullable Runnable onGranted) {
        if (activity == null) {
            return;
        }
        PermissionRationaleDialog dialog = PermissionRationaleDialog_.builder().setPermissions(permissions).build();
        // PermissionRequest serves only as the dialog's two-way answer. proceed reuses
        // requestPermissions, so the partial-grant and denied-dialog rules above hold here too.
        dialog.setPermissionRequest(new PermissionRequest() {
            @Override
            public void proceed() {
                requestPermissions(activity, permissions, onGranted);
            }

            // Backing out of the rationale requests nothing and never runs onGranted.
            @Override
            public void cancel() {
            }
        });
        // The tag names the dialog in the support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "permission_rationale");
    }

    /**
     * Does the same as showPermissionDeniedDialog; here the permissions are an array rather than
     * the denied list used above.
     */
    public static void showNeverAskAgainDialog(FragmentActivity activity, String[] permissions) {
        PermissionUtils.showPermissionDeniedDialog(activity, permissions);
    }

    public static void showPermissionDeniedDialog(FragmentActivity activity, String[] permissions) {
        PermissionUtils.showPermissionDeniedDialog(activity, permissions);
    }
}
