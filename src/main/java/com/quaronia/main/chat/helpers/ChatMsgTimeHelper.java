/*
 * Turns a message timestamp into chat-list text, picking one of four patterns from a resource
 * array chosen by the device's 12/24-hour setting. The cases are: today, yesterday, the last seven
 * days, and earlier in the current year. Older years fall back to the locale's medium date style.
 * Today and yesterday are found by comparing yyyyMMdd keys, so they follow calendar days rather
 * than elapsed hours.
 */
package com.quaronia.main.chat.helpers;

import android.content.Context;
import android.text.format.DateFormat;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.utils.SysUtilsNew;

import java.util.Locale;

/**
 * 聊天时间格式化类
 *
 */
public class ChatMsgTimeHelper {
    private static final String TAG = "ChatMsgTimeHelper";

    /**
     * 格式化聊天时间
     *
     * @param target 目标时间
     * @param now    当前时间
     * @return 格式化后的时间文本
     */
    public static String formatChatTime(long target, long now) {
        Context context = NiceApplication.getApplication();
        int format = DateFormat.is24HourFormat(context)
                ? R.array.datetime_format_chat_24
                : R.array.datetime_format_chat;
        // The chosen array must hold at least four patterns, since indexes 0 to 3 are read below.
        String[] patterns = context.getResources().getStringArray(format);
        Locale currentLocale = SysUtilsNew.getCurrentLocale(context);
        // Each time is truncated to whole seconds before subtracting; e.g. target 1500 ms and now
        // 3499 ms give 3 - 1 = 2 seconds.
        long deltaSecs = now / 1000 - target / 1000;
        String targetDate = formatDateKey(target);
        String today = formatDateKey(now);
        // Yesterday's key comes from exactly 24 hours before now.
        String yesterday = formatDateKey(now - 24 * 60 * 60 * 1000);

        boolean isToday = targetDate.equals(today);
        boolean isYesterday = targetDate.equals(yesterday);
        String result;
        if (isToday) {
            // Formatting in English makes the markers the literal "AM" and "PM", which the replace
            // calls then swap for the localized strings.
            result = SysUtilsNew.formatTimeSimple(target, patterns[0], Locale.ENGLISH);
            result = result.replace("AM", context.getString(R.string.AM));
            result = result.replace("PM", context.getString(R.string.PM));
        } else if (isYesterday) {
            result = SysUtilsNew.formatTimeSimple(target, patterns[1], Locale.ENGLISH);
            result = result.replace("AM", context.getString(R.string.AM));
            result = result.replace("PM", context.getString(R.string.PM));
        } else if (deltaSecs <= 7 * 24 * 60 * 60) {
            result = SysUtilsNew.formatTimeSimple(target, patterns[2], currentLocale);
        } else {
            // The year of now is worked out on each call, so it follows the clock.
            String currentYear = SysUtilsNew.formatTimeSimple(now, "yyyy", currentLocale);
            long date = target;
            String targetYear = SysUtilsNew.formatTimeSimple(date, "yyyy", currentLocale);
            // Both years are formatted the same way, so this string comparison decides whether to
            // use the shorter same-year pattern.
            if (currentYear.equals(targetYear)) {
                result = SysUtilsNew.formatTimeSimple(target, patterns[3], currentLocale);
            } else {
                java.text.DateFormat dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, currentLocale);
                result = SysUtilsNew.formatTimeSimple(target, dateFormat);
            }
        }
        return result;
    }

    private static String formatDateKey(long target) {
        // The English locale keeps the key's digits uniform, so equal dates give equal strings.
        return SysUtilsNew.formatTimeSimple(target, "yyyyMMdd", Locale.ENGLISH);
    }
}
