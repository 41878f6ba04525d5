// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils, not served): whether the SDK may collect data and
// wake other apps; kept, nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static boolean auth;
    private static boolean autoWakeup;

    private JCollectionAuth() {}

    public static void setAuth(Context context, boolean granted) {
        auth = granted;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }
}
