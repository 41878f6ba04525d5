/*
 * Starts WorkerService when a broadcast arrives, doing the start on a background executor so
 * onReceive returns at once; a failure to start is handed to ErrorReporter instead of propagating.
 */
package com.quaronia.main.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaronia.main.services.WorkerService;

import org.androidannotations.api.BackgroundExecutor;
import unnamed.ErrorReporter;

/**
 * 收到广播后启动WorkerService
 *
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent startServiceIntent = new Intent(context, WorkerService.class);
                    context.startService(startServiceIntent);
                } catch (Exception ex) {
                    // Any exception from building or starting the service is reported here and not
                    // rethrown.
                    ErrorReporter.report(ex);
                }
            }
        });
    }
}
