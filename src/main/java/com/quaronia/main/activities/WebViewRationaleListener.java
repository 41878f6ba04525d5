package com.quaronia.main.activities;

import com.quaronia.main.views.dialog.PermissionRationaleDialog;

/**
 * Confirming the rationale dialog calls requestUploadFile with the stored activity and url. Cancel
 * does nothing.
 */
public final class WebViewRationaleListener implements PermissionRationaleDialog.OnPermissionDialogListener {
    public final WebViewActivityV2 activity;
    public final String url;

    public WebViewRationaleListener(WebViewActivityV2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onConfirm() {
        WebViewActivityV2.requestUploadFile(activity, url);
    }

    @Override
    public void onCancel() {
    }
}
