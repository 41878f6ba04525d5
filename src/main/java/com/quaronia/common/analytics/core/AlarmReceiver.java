/*
 * Handles the analytics alarm broadcast. It does the work on a worker thread, queues a report of
 * every registered channel on the agent's handler thread, and then arms the alarm again, so the
 * single alarm keeps repeating.
 */
package com.quaronia.common.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.Map;

class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "AnalyticsAlarmReceiver";
    private static void reportAndReschedule(Context context) {
        Log.v(TAG, "AnalyticsAlarmReceiver onReceiver...");
        // getLogChannelMap also restores cached log items into the channels before returning them.
        Map<String, GenericLogAgent.LogChannel<?>> channelMap = GenericLogAgent.getInstance().getLogChannelMap();
        if (channelMap != null) {
            GenericLogAgent.getInstance().getHandler().post(new ReportRunnable(context, channelMap));
        }
        // The alarm is re-armed even when there is no map, so the 30-second cycle keeps going.
        AnalyticsTransmissionAdapter.postEventLogDelay(AnalyticsTransmissionAdapter.DEFAULT_POST_INTERVAL);
    }
    @Override
    public void onReceive(final Context context, Intent intent)
    {
        Worker.postWorker(() -> reportAndReschedule(context));
    }
}
