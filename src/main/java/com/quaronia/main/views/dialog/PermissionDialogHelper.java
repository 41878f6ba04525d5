package com.quaronia.main.views.dialog;

import com.quaronia.utils.Log;

/**
 * Shared cancel path of the permission rationale dialog's listeners: the user declined, so no
 * permission is requested and the action that asked for it stays undone. The decline is logged
 * with the listener that received it.
 */
public final class PermissionDialogHelper {

    private static final String TAG = "PermissionDialogHelper";

    private PermissionDialogHelper() {
    }

    public static void handleCancel(PermissionRationaleDialog.OnPermissionDialogListener listener) {
        Log.i(TAG, "permission rationale declined: "
                + (listener == null ? "null" : listener.getClass().getSimpleName()));
    }

    public static void onCancel(PermissionRationaleDialog.OnPermissionDialogListener listener) {
        handleCancel(listener);
    }
}
