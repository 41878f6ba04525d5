/*
 * Helpers for runtime permissions. They check grants with ContextCompat, show rationale and
 * permission-denied dialogs, request permissions through ActivityCompat or XXPermissions, and open
 * the app's system settings page. The List overloads copy the list into an array and delegate to
 * the array versions. hasPermissions and checkPermissions are aliases of hasAllPermissions. The
 * plain request passes REQUEST_CODE, so the activity's result handler can recognise its answer.
 */
package com.quaronia.main.helpers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionDeniedDialog;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionDeniedDialog_;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

import java.util.List;

import unnamed.PermissionCallback;

public class PermissionUtils {

    /**
     * Value 16. It is passed only by requestPermissions(Activity, String[]), so the activity's
     * onRequestPermissionsResult should compare against it.
     */
    public static final int REQUEST_CODE = 0x10;

    /**
     * 判断是否有所有权限
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // An empty array returns true. Because of the short-circuiting &&, hasPermission is no
        // longer called once one permission is missing. A null context makes any non-empty array
        // return false.
        boolean result = true;
        for (String permission : permissions) {
            result = result && hasPermission(context, permission);
        }

        return result;
    }

    public static void showPermissionDeniedDialog(FragmentActivity activity, List<String> permissions) {
        String[] denied = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            denied[i] = permissions.get(i);
        }

        showPermissionDeniedDialog(activity, denied);
    }

    /**
     * 显示权限申请失败需要到设置页面申请的dialog
     */
    public static void showPermissionDeniedDialog(FragmentActivity activity, String[] permissions) {
        // A null activity is ignored silently and no dialog appears.
        if (activity == null) {
            return;
        }

        PermissionDeniedDialog dialog = PermissionDeniedDialog_.builder()
                .permissions(permissions)
                .build();
        // Not cancelable, so the dialog can only be closed through its own controls.
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "permission_denied");
    }

    /**
     * 显示打开权限的dialog
     */
    public static void showPermissionRationale(@NonNull FragmentActivity activity,
                                               @NonNull List<String> permissions,
                                               @Nullable PermissionRationaleDialog.OnPermissionDialogListener
                                                       listener) {
        String[] rationalePermissions = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            rationalePermissions[i] = permissions.get(i);
        }

        showPermissionRationale(activity, rationalePermissions, listener);
    }

    /**
     * 显示打开权限的dialog
     */
    public static void showPermissionRationale(@NonNull FragmentActivity activity,
                                               @NonNull String[] permissions,
                                               @Nullable PermissionRationaleDialog.OnPermissionDialogListener
                                                       listener) {

        PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(permissions);
        dialog.setOnPermissionDialogListener(listener);
        // The tag lets the FragmentManager find this dialog later. The listener may be null, in
        // which case the dialog's choices go unreported.
        dialog.show(activity.getSupportFragmentManager(), "permission_rationale");
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // Returns false for a null context instead of throwing.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionSettings(Context context) {
        // Hands the context to XXPermissions, which opens its permission settings screen.
        XXPermissions.startPermissionActivity(context);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return hasAllPermissions(context, permissions);
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        return hasAllPermissions(context, permissions);
    }

    /** Asks the system for the permissions; the result goes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        if (activity == null) {
            return;
        }
        // Nothing is delivered here; the grant result arrives later in the activity's callback,
        // tagged with REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** Asks for the permissions and reports the outcome to the callback. */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        if (activity == null) {
            return;
        }
        // With a null activity the callback is never invoked.
        XXPermissions.with(activity).permission(permissions).request(callback);
    }

    /** Opens this app's page in the system settings, where permissions can be granted. */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        // Builds a "package:<name>" URI, which the details-settings action needs to open this
        // app's page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
