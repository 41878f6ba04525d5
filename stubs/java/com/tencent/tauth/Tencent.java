// Stand-in for QQ Connect's Tencent (com.tencent.tauth, not served). There is no QQ sign-in or share here: the
// session is never valid, and login and share answer their listener with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static final int ERROR_UNAVAILABLE = -6;
    private static boolean permissionGranted;
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** The user agreed to the privacy terms, so the SDK may collect device data. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public boolean isSessionValid() {
        return false;
    }

    private static void fail(IUiListener listener, String what) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ " + what + " not available", null)));
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "login");
        return 0;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "share");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "share");
    }

    /** No QQ activity ran, so there is no result to hand on. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public static void handleLoginData(Intent data, IUiListener listener) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
