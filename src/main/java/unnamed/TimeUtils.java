package unnamed;

/**
 * Whole days, hours and minutes in a span of milliseconds, each counted over the whole span (a day and a
 * half is 1 day, 36 hours).
 */
public final class TimeUtils {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static long getDays(long millis) {
        return millis / DAY;
    }

    public static long getHours(long millis) {
        return millis / HOUR;
    }

    public static long getMinutes(long millis) {
        return millis / MINUTE;
    }
}
