package com.quaronia.main.helpers.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionDeniedDialog;
import com.quaronia.main.helpers.popups.dialogfragments.PermissionDeniedDialog_;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

import java.util.List;

public class PermissionUtils {

    /**
     * 判断是否有所有权限
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // This is an all-of check, and an empty array yields true. After the first denied
        // permission, && skips the remaining checks.
        boolean result = true;
        for (String permission : permissions) {
            result = result && hasPermission(context, permission);
        }

        return result;
    }

    public static void showPermissionDeniedDialog(FragmentActivity activity, List<String> permissions) {
        // The list is copied in order for the array overload. An empty list still shows the
        // dialog, just with no entries.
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
        // A null activity silently shows nothing.
        if (activity == null) {
            return;
        }

        PermissionDeniedDialog dialog = PermissionDeniedDialog_.builder()
                .permissions(permissions)
                .build();
        // The dialog is not cancelable, so the user must leave it through its own buttons.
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

        // Activity must be non-null here because it supplies the fragment manager; this overload
        // has no null guard.
        PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(permissions);
        dialog.setOnPermissionDialogListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "permission_rationale");
    }

    public static boolean hasPermission(Context context, String permission) {
        // A missing context counts as not granted.
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionSettings(Context context) {
        XXPermissions.startPermissionActivity(context);
    }
}
