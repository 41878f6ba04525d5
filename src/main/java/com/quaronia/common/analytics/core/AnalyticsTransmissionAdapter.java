/*
 * Starts and stops the periodic upload of analytics logs. Depending on API level and device maker,
 * it uses either a periodic JobScheduler job that runs AnalyticsJobService or a one-shot alarm
 * broadcast that AlarmReceiver re-arms each time it fires. init and destroy both choose through
 * usesJobScheduler, which reads only build info, so destroy always tears down the same mechanism
 * that init set up. postEventLogDelay is also used directly to arm the alarm or to fire it at
 * once.
 */
package com.quaronia.common.analytics.core;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PersistableBundle;

import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.utils.Tools;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

public class AnalyticsTransmissionAdapter {

    private static final String TAG = "AnalyticsTransmissionAd";

    /**
     * The same action is used for the receiver's filter and for every PendingIntent, so the cancel
     * and add calls all refer to one alarm.
     */
    private static final String ALARM_ACTION = "com.quaronia.analytics.generic.broadcastreceiver";
    // 每30秒上传一次数据
    public static final int DEFAULT_POST_INTERVAL = 1000 * 30;

    // 创建AlarmReceiver，用于响应定时事件
    private static volatile AlarmReceiver alarmReceiver;
    private static volatile JobScheduler jobScheduler;
    private static volatile int pendingCount = 0;

    /**
     * 6.0及以上使用JobScheduler，部分厂商的机型仍使用定时广播
     */
    private static boolean usesJobScheduler() {
        // API 21–22 devices from two named makers use the alarm. API 23+ devices from two named
        // makers also use the alarm. Every other device uses JobScheduler only from API 23. For
        // example, an API 22 device from any other maker still gets false.
        String manufacturer = Build.MANUFACTURER;
        if (SysUtilsNew.hasLollipop() && !SysUtilsNew.hasMarshmallow()) {
            if ("vivo".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer)) {
                return false;
            }
        }

        if (SysUtilsNew.hasMarshmallow()) {
            if ("meitu".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer)) {
                return false;
            }
        }
        return SysUtilsNew.hasMarshmallow();
    }

    @TargetApi(21)
    private static synchronized void initJobScheduler(Context ctx) {
        // This guard makes repeated init calls no-ops until destroy clears the field. The fixed
        // job id 1 is also the id that destroy cancels.
        if (jobScheduler == null) {
            jobScheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(AnalyticsConfigDelegate.getImpl().getContext().getPackageName(), AnalyticsJobService.class.getName()));
            builder.setPeriodic(DEFAULT_POST_INTERVAL);
            // The job runs only while some network connection is available.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setExtras(new PersistableBundle());
            Log.e(TAG, "initJobScheduler");
            jobScheduler.schedule(builder.build());
        }
    }

    @TargetApi(21)
    private static synchronized void destroyJobScheduler(Context ctx) {
        Log.e(TAG, "destroyJobScheduler");
        if(jobScheduler != null){
            jobScheduler.cancel(1);
            jobScheduler = null;
        }
    }


    private static synchronized void initAlarmReceiver(Context ctx) {
        // The receiver instance is reused across init calls. It is registered on every call, and
        // the first alarm is set 30 s later.
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
        }
        ctx.registerReceiver(alarmReceiver,
                (new IntentFilter(ALARM_ACTION)));
        postEventLogDelay(DEFAULT_POST_INTERVAL);
    }

    private static synchronized void cancelAlarmAndReceiver(Context ctx) {
        Intent alarmIntent = new Intent(ALARM_ACTION);
        // The intent is rebuilt with the same action and request code 0, so it matches the
        // PendingIntent from postEventLogDelay, which lets the pending alarm be cancelled.
        PendingIntent alarmPending = PendingIntent.getBroadcast(ctx,
                0,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Tools.deleteAlarm(ctx, alarmPending);

        if (alarmReceiver != null) {
            // A failed unregister, for example when the receiver was not registered, is logged
            // rather than thrown. The field is kept, so the next init reuses the instance.
            try {
                ctx.unregisterReceiver(alarmReceiver);
            } catch (Exception e) {
                Log.v(TAG,"unregisterReceiver error" + e.toString());
            }
        }
    }

    /**
     * 关闭分发机制
     *
     * @param ctx Context
     */
    public static synchronized void destroy(Context ctx) {
        if (usesJobScheduler()) {
            destroyJobScheduler(ctx);
        } else {
            cancelAlarmAndReceiver(ctx);
        }
    }


    /**
     * 初始化分发机制
     *
     * @param ctx Context
     */
    public static synchronized void init(Context ctx) {
        if (usesJobScheduler()) {
            initJobScheduler(ctx);
        } else {
            initAlarmReceiver(ctx);
        }
    }








    /**
     * 设置定时任务
     *
     * @param delay 定时时间
     */
    public static void postEventLogDelay(int delay) {
        // Always uses the delegate's application context, whatever context the caller has.
        Context context = AnalyticsConfigDelegate.getImpl().getContext();
        Intent alarmIntent = new Intent(ALARM_ACTION);
        PendingIntent alarmPending = PendingIntent.getBroadcast(context,
                0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // Zero or a negative delay cancels the pending alarm and broadcasts right away, so
        // AlarmReceiver reports now and re-arms for 30 s. A positive delay just sets the alarm.
        if (delay <= 0) {
            Tools.deleteAlarm(context, alarmPending);
            context.sendBroadcast(alarmIntent);
        } else {
            Tools.addAlarm(context,
                    alarmPending, delay);
        }
    }

}
