/*
 * Schedules a one-shot trigger about 10 seconds ahead, either as JobScheduler job id 2 that runs
 * NetWatcherJobService or as an AlarmManager broadcast with the upload action. start picks the
 * mechanism through shouldUseJobScheduler, and stop calls the same check to tear down the matching
 * one. The scheduler is kept in a static field, so a second start does nothing until
 * destroyJobScheduler clears it. The alarm manager and PendingIntent live in instance fields, so
 * stop must run on the same instance that started the alarm.
 */
package com.quaronia.monitor.watcher.net;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.util.Calendar;

public class NetWatcher extends AbstractWatcher {

    /**
     * Evaluates to 86,400,000; the product fits in an int, so it does not overflow before being
     * widened to long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String TAG = "NetWatcher";
    /**
     * Shared by all instances; while it is non-null a job counts as scheduled and initJobScheduler
     * skips rescheduling.
     */
    private static volatile JobScheduler jobScheduler;
    /**
     * Assigned only in startAlarm and read by cancelAlarm, so cancelAlarm needs startAlarm to have
     * run on this instance first.
     */
    private AlarmManager mgr;
    private PendingIntent pendingIntent;

    public NetWatcher() {

    }

    /**
     * 手动关闭定时上传任务,不需要执行上传任务
     */
    private synchronized void cancelAlarm() {
        mgr.cancel(pendingIntent);
        pendingIntent = null;
    }

    /**
     * 取消定时上传任务
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static synchronized void destroyJobScheduler() {
        Log.e(TAG, "destroyJobScheduler");
        if (jobScheduler != null) {
            // job id of NetWatcherJobService
            jobScheduler.cancel(2);
            // Clearing the field lets the next initJobScheduler fetch the service again and
            // schedule a new job.
            jobScheduler = null;
        }
    }

    /**
     * 检测是否使用JobScheduler,否则使用AlarmManager
     */
    private static boolean shouldUseJobScheduler() {
        String manufacturer = android.os.Build.MANUFACTURER;
        // 兼容OV
        if (SysUtilsNew.hasLollipop() && !SysUtilsNew.hasMarshmallow() && ("vivo".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer))) {
            // vivo,oppo android5.x 不使用jobScheduler
            return false;
        }

        // Net effect: the result is true only when hasMarshmallow() holds and the manufacturer
        // matches none of the checked names. One listed maker returns false on both branches, so
        // it always uses the alarm. Any device where hasMarshmallow() is false reaches the last
        // line and also gets false.
        if (SysUtilsNew.hasMarshmallow() && ("meitu".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer))) {
            return false;
        }
        return SysUtilsNew.hasMarshmallow();
    }

    /**
     * Alarm只需要注册一次
     */
    private synchronized void startAlarm(Context context) {
        mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(
                "com.quaronia.monitor.UPLOAD_NET_PLOG");

        // FLAG_NO_CREATE returns only an existing matching PendingIntent, or null, so a leftover
        // alarm can be cancelled before a new one is armed.
        PendingIntent tmpPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);

        if (tmpPendingIntent != null) {
            mgr.cancel(tmpPendingIntent);
            tmpPendingIntent.cancel();
        }

        // FLAG_CANCEL_CURRENT makes a fresh PendingIntent, which the field keeps for cancelAlarm.
        pendingIntent = PendingIntent.getBroadcast(context,
                0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //加10s进行定时任务
        calendar.add(Calendar.MILLISECOND, 10 * 1000);
        // RTC fires at a wall-clock time and does not wake a sleeping device. The alarm fires
        // once, not repeatedly.
        mgr.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * jobScheduler只需要注册一次
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static synchronized void initJobScheduler(Context context) {
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            // Cancels any job with id 2 left from an earlier process before scheduling, so only
            // one such job is pending.
            jobScheduler.cancel(2);

            JobInfo.Builder builder = new JobInfo.Builder(2,
                    new ComponentName(context.getPackageName(),
                            NetWatcherJobService.class.getName()));

            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setExtras(new PersistableBundle());
            // The deadline forces the job to run within 10 s even if the network requirement has
            // not been met.
            builder.setOverrideDeadline(10 * 1000);

            Log.e(TAG, "initJobScheduler");
            jobScheduler.schedule(builder.build());
        }
    }

    // 开启定时器taskid 异步任务使用
    @Override
    public void start(Context context) {
        // stop gets the same answer on the same device, so it cleans up whichever mechanism start
        // used.
        if (shouldUseJobScheduler()) {
            initJobScheduler(context);
        } else {
            startAlarm(context);
        }
    }

    @Override
    public void stop() {
        if (shouldUseJobScheduler()) {
            destroyJobScheduler();
        } else {
            cancelAlarm();
        }
    }

}
