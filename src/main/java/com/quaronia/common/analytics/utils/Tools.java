/*
 * Schedules and cancels one-shot alarms that deliver a PendingIntent through the system
 * AlarmManager.
 */
package com.quaronia.common.analytics.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;

/**
 * 描述: 描述：作闹钟服务
 */
public class Tools {
    /**
     * Cancels any alarm already set for the same intent, then sets a wall-clock RTC alarm
     * delayMillis from now; a delay of 5000 fires five seconds later. RTC does not wake a sleeping
     * device.
     */
    public static void addAlarm(Context context, PendingIntent intent, int delayMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(intent);
        Calendar ca = Calendar.getInstance();// 得到日历
        ca.setTimeInMillis(System.currentTimeMillis());
        ca.add(Calendar.MILLISECOND, delayMillis);// 设置多少时间触发
        final long triggerTime = ca.getTimeInMillis();
        am.set(AlarmManager.RTC, triggerTime, intent);
    }

    public static void deleteAlarm(Context context, PendingIntent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(intent);
    }

}
