package com.quaronia.main.utils;

import java.util.Locale;

/**
 * Player time labels: "mm:ss", or "h:mm:ss" from one hour on. Negative times show as 00:00.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Formats a time given in milliseconds. */
    public static String formatTime(long timeMs) {
        return formatTime(timeMs, true);
    }

    /**
     * @param time         the time to show
     * @param milliseconds true when time is in milliseconds, false when it is in seconds
     */
    public static String formatTime(long time, boolean milliseconds) {
        long totalSeconds = Math.max(0L, milliseconds ? time / 1000L : time);
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Formats a duration given in milliseconds, e.g. 11000 gives "00:11". */
    public static String formatDuration(long durationMs) {
        return formatTime(durationMs, true);
    }
}
