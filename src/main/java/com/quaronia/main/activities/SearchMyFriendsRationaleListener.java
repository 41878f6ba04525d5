package com.quaronia.main.activities;

import com.quaronia.main.views.dialog.PermissionRationaleDialog;

/**
 * Confirming the rationale dialog starts the camera permission request for the stored activity.
 * Cancel does nothing.
 */
public final class SearchMyFriendsRationaleListener implements PermissionRationaleDialog.OnPermissionDialogListener {
    public final SearchMyFriendsActivity activity;

    public SearchMyFriendsRationaleListener(SearchMyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        SearchMyFriendsActivity.startCameraPermissionRequest(activity);
    }

    @Override
    public void onCancel() {
    }
}
