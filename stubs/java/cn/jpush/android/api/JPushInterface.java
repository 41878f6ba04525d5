// Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served). There is no push service here: the
// settings are kept and nothing is sent; the notification settings page opens for real.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public final class JPushInterface {
    private static boolean debugMode;
    private static boolean stopped;
    private static String channel;

    private JPushInterface() {}

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setChannel(Context context, String value) {
        channel = value;
    }

    /**
     * Ignores enable and keeps no setting, unlike the other setters here; in the JPush SDK this
     * call turns the SDK's location collection on or off.
     */
    public static void setLbsEnable(Context context, boolean enable) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
