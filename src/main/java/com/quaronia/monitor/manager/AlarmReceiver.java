/*
 * On each broadcast it receives, asks the log manager to clear sent logs and upload pending ones,
 * unless monitoring is disabled in the config.
 */
package com.quaronia.monitor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import monitor.api.MonitorConfig;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MonitorConfig.enabled) { return; }

        try {
            LogManager.getInstance().flushLogs();
        } catch (Exception e) {
            return;
        }
    }
}
