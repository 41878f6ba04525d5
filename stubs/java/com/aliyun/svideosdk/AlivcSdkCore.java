// Stand-in for the Aliyun short-video SDK's AlivcSdkCore (com.aliyun.svideosdk, not served): SDK set-up; the settings are kept.
package com.aliyun.svideosdk;

import android.content.Context;

public final class AlivcSdkCore {
    public enum AlivcLogLevel {
        AlivcLogClose, AlivcLogError, AlivcLogWarn, AlivcLogInfo, AlivcLogDebug, AlivcLogVerbose
    }

    private static Context context;
    private static AlivcLogLevel logLevel = AlivcLogLevel.AlivcLogError;
    private static String logPath;

    private AlivcSdkCore() {}

    /** True once the SDK is set up. */
    public static boolean register(Context c) {
        context = c.getApplicationContext();
        return true;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }

    public static void setLogPath(String path) {
        logPath = path;
    }
}
