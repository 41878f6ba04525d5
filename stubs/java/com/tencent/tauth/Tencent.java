// Stand-in for QQ Connect's Tencent (com.tencent.tauth, not served): the person consents at once, as Weibo's sign-in
// stand-in does. A log-in answers what QQ hands back: the account's openid (32 hex digits made from the app id and the
// app's package) and an access token for it that lasts 90 days (the openid's first 20 digits, 12 more: QQ's API
// stand-in in stubs/server reads the openid's start from it). A share answers as sent ({"ret":0}).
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

    private static void answer(IUiListener listener, org.json.JSONObject answer) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openid = String.format("%016X%016X", (long) (appId + "/" + context.getPackageName()).hashCode(),
                (long) (context.getPackageName() + "/" + appId).hashCode());
        try {
            answer(listener, new org.json.JSONObject().put("ret", 0).put("openid", openid)
                    .put("access_token", openid.substring(0, 20) + String.format("%012X", System.currentTimeMillis() & 0xffffffffffffL))
                    .put("expires_in", String.valueOf(90L * 24 * 3600)).put("pay_token", "").put("pf", "desktop_m_qq-10000144-android-2002-"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    private static void share(IUiListener listener) {
        try {
            answer(listener, new org.json.JSONObject().put("ret", 0));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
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
