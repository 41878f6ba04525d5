// Stand-in for JPush's JPushUPSManager (cn.jpush.android.ups, not served). No push server is reachable, so a
// registration stays pending: the callback is kept and never called.
package cn.jpush.android.ups;

import android.content.Context;

public final class JPushUPSManager {
    public interface Callback {
        void onResult(TokenResult result);
    }

    private static Callback pending;

    private JPushUPSManager() {}

    public static void registerToken(Context context, String appKey, String secret, String reserved, Callback callback) {
        pending = callback;
    }
}
