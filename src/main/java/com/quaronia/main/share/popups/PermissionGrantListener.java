/*
 * Routes the answer from a permission rationale dialog back to the share popup. Confirming hands
 * the stored helper and activity to the popup's storage-permission request, and cancelling defers
 * to the dialog helper's shared cancel handling.
 */
package com.quaronia.main.share.popups;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.views.dialog.PermissionDialogHelper;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

final public class PermissionGrantListener implements PermissionRationaleDialog.OnPermissionDialogListener {
    /**
     * Kept so that a confirmation arriving later can still reach the popup that opened the dialog.
     */
    public final PopupShareWindowHelper shareWindowHelper;
    public final FragmentActivity activity;

    public PermissionGrantListener(PopupShareWindowHelper shareWindowHelper, FragmentActivity activity) {
        this.shareWindowHelper = shareWindowHelper;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        PopupShareWindowHelper.startStoragePermission(shareWindowHelper, activity);
    }

    @Override
    public void onCancel() {
        PermissionDialogHelper.onCancel(this);
    }
}
