package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Network state (connected, Wi-Fi, the mobile generation) and where the user is reached from.
 */
public final class NetworkUtils {

    /** Whether the user is inside (IN) or outside (OUT) mainland China. */
    public enum NetworkType {
        IN, OUT
    }

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return com.quaronia.utils.NetworkUtils.isWifi(context);
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** "wlan", "2g", "3g", "4g" ..., "null" without a network (see com.quaronia.utils.NetworkUtils). */
    public static String getNetworkType(Context context) {
        return com.quaronia.utils.NetworkUtils.getNetWorkType(context);
    }

    /** OUT when the device's region is not mainland China. */
    public static NetworkType getNetworkType() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry()) ? NetworkType.IN : NetworkType.OUT;
    }

    /** "just now", "5 minutes ago" ... or a date, for a time in ms against now. */
    public static String formatTime(Context context, long time, long now) {
        return com.quaronia.main.helpers.utils.AppUtils.formatRelativeTime(context, time, now);
    }

    /** The in-app camera dialog is used when the user chose the app's own camera in the settings. */
    public static boolean isDialogCameraEnabled() {
        return TimeFormatter.useCustomCamera();
    }
}
