/*
 * Thin wrappers over android.util.Log: the one-argument d logs under TAG, while the other two log
 * under whatever tag the caller passes.
 */
package com.quaronia.imageprocessor.util;

import android.util.Log;

/**
 * Debug log of the image processor.
 */
public final class LogUtils {

    public static final String TAG = "nice-imageprocessor";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
