package com.quaronia.utils.nice;

import android.content.Context;
import android.os.Build;

import com.quaronia.utils.SysUtilsNew;

/**
 * The User-Agent the app sends with its own requests: app version, Android release, device and
 * locale, e.g. "Nice/5.2.0 (Android 12; Pixel 6; zh_CN)". Built once per process.
 */
public class UserAgent {
    private static volatile String userAgent;

    public static String getUserAgent(Context context) {
        String ua = userAgent;
        if (ua == null) {
            String version = context == null ? "" : SysUtilsNew.getVersionName(context);
            ua = "Nice/" + version + " (Android " + Build.VERSION.RELEASE + "; " + SysUtilsNew.getDeviceName()
                    + "; " + SysUtilsNew.getCurrentLocale(context) + ")";
            userAgent = ua;
        }
        return ua;
    }
}
