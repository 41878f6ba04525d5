package com.quaronia.main.activities;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds the activity and url so onGranted can pass them, with the granted list and flag, to
 * requestSaveImage.
 */
public final class WebViewPermissionCallback implements OnPermissionCallback {
    public final WebViewActivityV2 activity;
    public final String url;

    public WebViewPermissionCallback(WebViewActivityV2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onGranted(List<String> permissions, boolean all) {
        WebViewActivityV2.requestSaveImage(activity, url, permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // A denial gets only the interface's default handling.
        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
    }
}
