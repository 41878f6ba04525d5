/*
 * Relays the two outcomes of a permission rationale dialog for a SelectMediaFragment. Confirming
 * passes the held fragment to PermissionAllowListener.requestPermission, and cancelling passes
 * this listener to PermissionDialogHelper.handleCancel.
 */
package com.quaronia.main.editor.fragment;

import com.quaronia.main.views.dialog.PermissionDialogHelper;
import com.quaronia.main.views.dialog.PermissionRationaleDialog;

public final class SelectMediaPermissionDeniedCallback implements PermissionRationaleDialog.OnPermissionDialogListener {
    /**
     * Set once in the constructor; only onConfirm reads it.
     */
    public final SelectMediaFragment fragment;

    public SelectMediaPermissionDeniedCallback(SelectMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        PermissionAllowListener.requestPermission(this.fragment);
    }

    @Override
    public void onCancel() {
        PermissionDialogHelper.handleCancel(this);
    }
}
