/*
 * Answers a permission rationale dialog for the sell camera screen: confirming asks
 * SellCameraActivity to request camera permission for the stored activity, and cancelling goes to
 * PermissionDialogHelper's cancel handling.
 */
package com.quaronia.main.shop.sell;

import com.quaronia.main.views.dialog.PermissionDialogHelper;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

public final class SellCameraGrantListener implements PermissionRationaleDialog.OnPermissionDialogListener {
    public final SellCameraActivity activity;

    public SellCameraGrantListener(SellCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        SellCameraActivity.requestCameraPermissionFor(activity);
    }

    @Override
    public void onCancel() {
        PermissionDialogHelper.handleCancel(this);
    }
}
