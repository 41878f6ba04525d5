// Stand-in for JCore's JCoreInterface (cn.jiguang.api, not served): the setting is kept, nothing wakes.
package cn.jiguang.api;

import android.content.Context;

public final class JCoreInterface {
    private static boolean wakeEnable;

    private JCoreInterface() {}

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}
