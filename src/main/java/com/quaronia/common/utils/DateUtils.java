/*
 * Tells whether an epoch-millisecond time falls on the current calendar day in the default time
 * zone.
 */
package com.quaronia.common.utils;

import java.util.Calendar;

public class DateUtils {
    public static boolean isToday(long time) {
        Calendar current = Calendar.getInstance();
        Calendar future = Calendar.getInstance();
        future.setTimeInMillis(time);

        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DATE);

        int yearNew = future.get(Calendar.YEAR);
        int monthNew = future.get(Calendar.MONTH);
        int dayNew = future.get(Calendar.DATE);

        // All three fields must match, so the same day-of-month in another month or year is not
        // today.
        return (day == dayNew && month == monthNew && year == yearNew);
    }
}
