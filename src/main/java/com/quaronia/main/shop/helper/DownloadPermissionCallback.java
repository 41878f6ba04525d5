/*
 * Answers the storage-permission rationale dialog shown before saving a share image: confirming
 * goes on to the system permission request through ShareHelper, and cancelling is handed to
 * PermissionDialogHelper.
 */
package com.quaronia.main.shop.helper;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.views.dialog.PermissionDialogHelper;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

/**
 * 下载图片权限回调
 */
public final class DownloadPermissionCallback implements PermissionRationaleDialog.OnPermissionDialogListener {
    public final FragmentActivity activity;

    public DownloadPermissionCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ShareHelper.onStoragePermissionGranted(activity);
    }

    @Override
    public void onCancel() {
        PermissionDialogHelper.handleCancel(this);
    }
}
