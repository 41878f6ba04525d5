// Stand-in for the Alibaba cloud SDK's TDSLog (com.alibaba.sdk.android.tds.util, not served): logs to Logcat.
package com.alibaba.sdk.android.tds.util;

import android.util.Log;

public final class TDSLog {
    private static final String TAG = "TDS";

    private TDSLog() {}

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }
}
