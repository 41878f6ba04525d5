/*
 * Second counts for a minute, hour and day, each built from the one before: 60, 3600 and 86400.
 */
package app.constants;

public interface TimeUnits {
    public static final int ONE = 1;
    public static final int SECONDS_PER_MINUTE = ONE * 60;
    public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    public static final int SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
}
