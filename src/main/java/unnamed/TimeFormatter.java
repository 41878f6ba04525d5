package unnamed;

import android.content.Context;

import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time (milliseconds) relative to now, as the feed shows it ("just now", "5 minutes
 * ago", a date for older times).
 */
public class TimeFormatter {

    public static String format(Context context, long time, long now) {
        return AppUtils.formatRelativeTime(context, time, now);
    }

    public static String formatTime(Context context, long time, long now) {
        return AppUtils.formatRelativeTime(context, time, now);
    }

    /** The time as a file-name stamp, e.g. 20240131_235959. */
    public static String format(long time) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(time));
    }

    /** The app's market channel. */
    public static String format(Context context) {
        return AppUtils.getChannel(context);
    }

    /** Whether the user switched on the in-app camera in the settings ("custom_camer"). */
    public static boolean useCustomCamera() {
        return "yes".equals(LocalDataPrvdr.get("custom_camer", "no"));
    }

    public static boolean isCustomCameraEnabled() {
        return useCustomCamera();
    }

    public static boolean useInAppCamera() {
        return useCustomCamera();
    }

    public static boolean isSupported() {
        return AppUtils.isSupported();
    }

    /** The app has no white skin: false. */
    public static boolean isWhiteMode() {
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName, String name) {
        return AppUtils.checkAppInstalled(context, packageName, name);
    }

    public static boolean checkAppInstalled(Context context, String packageName, String name) {
        return AppUtils.checkAppInstalled(context, packageName, name);
    }

    public static void copyToClipboard(Context context, String text) {
        AppUtils.copyToClipboard(context, text);
    }
}
