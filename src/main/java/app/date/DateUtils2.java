/*
 * Static helpers that turn date strings into Date objects and epoch milliseconds into strings with
 * SimpleDateFormat, plus helpers that split a millisecond duration into day, hour and minute
 * parts. parseDate and formatDate delegate to parse and format2 with the yyyy-MM-dd pattern. Each
 * call builds a fresh formatter, so no formatter state is shared between calls.
 */
package app.date;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    /**
     * 默认的日期格式
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    @SuppressLint("SimpleDateFormat")
    public static Date parse(@NonNull String date, @NonNull String patten) {
        DateFormat df = new SimpleDateFormat(patten);
        // Stays null when parsing fails, so callers must null-check the result.
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    @SuppressLint("SimpleDateFormat")
    public static String format2(long milliseconds, @NonNull String patten) {
        DateFormat df = new SimpleDateFormat(patten);
        Date date = new Date(milliseconds);
        // No time zone is set on the formatter, so the device default zone decides the calendar
        // date.
        return df.format(date);
    }

    /**
     * 使用默认的日期格式将日期字符串解析为Date对象
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(@NonNull String date) {
        return parse(date, DATE_PATTERN);
    }

    /**
     * 将txt时长（毫秒)转换为天
     */
    public static int toDays(long milliseconds) {
        // Only whole days count and the remainder is dropped, e.g. 90000000 ms gives 1.
        return (int) (milliseconds / 86400000L);
    }

    /**
     * 将txt时长（毫秒)转换为小时
     */
    public static int toHours(long milliseconds) {
        // Hours left after whole days, e.g. 90000000 % 86400000 = 3600000, which gives 1.
        return (int) (milliseconds % 86400000L / 3600000L);
    }

    /**
     * 将txt时长（毫秒)转换为分钟
     */
    public static int toMinutes(long milliseconds) {
        // Minutes within the current hour, e.g. 5400000 % 3600000 = 1800000, which gives 30; a
        // negative input yields negative parts, because Java's % keeps the sign.
        return (int) (milliseconds % 3600000L / 60000L);
    }

    /**
     * 使用默认的格式将制定毫秒装换为String
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long milliseconds) {
        return format2(milliseconds, DATE_PATTERN);
    }


}
