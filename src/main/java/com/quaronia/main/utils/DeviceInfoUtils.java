package com.quaronia.main.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.util.Locale;

import unnamed.KeyboardUtils;

/**
 * The risk-control device fingerprint ("sm_dt") sent with register and login requests, to be
 * collected once the user has agreed to the user agreement (init / collectDeviceInfo). The
 * fingerprint SDK that collects it is not in the build, so nothing is collected and no token is
 * known: the requests carry an empty value.
 */
public class DeviceInfoUtils {

    /** Starts collecting the device information; called only after the agreement was accepted. */
    public static void init() {
        // no fingerprint SDK in the build
    }

    public static void collectDeviceInfo() {
        init();
    }

    /** The fingerprint token; "" as no fingerprint SDK produces one. */
    public static String getDeviceToken() {
        return "";
    }

    public static String getSmDeviceId() {
        return getDeviceToken();
    }

    public static Locale getLocale(Context context) {
        return KeyboardUtils.getLocale(context);
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return KeyboardUtils.isIntentAvailable(context, intent);
    }

    public static boolean isLollipopOrAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
