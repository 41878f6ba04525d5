package unnamed;

import android.text.TextUtils;

/**
 * Small conversions of the SNKRS screens' server strings.
 */
public final class SnkrsUtils {

    private SnkrsUtils() {
    }

    /** A count sent as text; -1 when it is empty or not a number. */
    public static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A help link as the router opens it: one without a scheme is a web address. */
    public static String toScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.contains("://") ? url : "http://" + url;
    }
}
