package unnamed;

import android.content.Context;

import com.quaronia.main.helpers.utils.AppUtils;

/**
 * Formats a time (milliseconds) relative to now, as the feed shows it ("just now", "5 minutes
 * ago", a date for older times).
 */
public class TimeFormatter {

    public static String format(Context context, long time, long now) {
        return AppUtils.formatRelativeTime(context, time, now);
    }
}
