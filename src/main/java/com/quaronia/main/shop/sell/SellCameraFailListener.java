/*
 * Answers a permission rationale dialog for taking photos: confirming asks TakePhotoClickListener
 * to request the permission for the stored listener, and cancelling hands this listener to
 * PermissionDialogHelper's cancel handling.
 */
package com.quaronia.main.shop.sell;

import com.quaronia.main.views.dialog.PermissionDialogHelper;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

public final class SellCameraFailListener implements PermissionRationaleDialog.OnPermissionDialogListener {
    public final TakePhotoClickListener activityHolder;

    public SellCameraFailListener(TakePhotoClickListener activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onConfirm() {
        TakePhotoClickListener.requestPermissionFor(activityHolder);
    }

    @Override
    public void onCancel() {
        PermissionDialogHelper.handleCancel(this);
    }
}
