// Stand-in for the Qiniu PILI streaming SDK's qos Util (com.qiniu.pili.droid.report.qos, not served).
package com.qiniu.pili.droid.report.qos;

import android.app.ActivityManager;
import android.content.Context;
import java.util.List;

public final class Util {
    private Util() {}

    /** True when no process of this app is in the foreground. */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : list) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
