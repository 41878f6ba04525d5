package com.quaronia.monitor.watcher.block;

import android.content.Context;
import android.content.Intent;
import android.util.Printer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

/**
 * Set as the main Looper's message logging. The Looper prints one line before and one after
 * each message; a message that took longer than BlockConfig.BLOCK_THRESHOLD_MS is reported to
 * BlockMonitorThread (local broadcast with its start and finish time), which looks up the main
 * thread stack it sampled in that window.
 */
public class BlockPrinter implements Printer {

    public static final String ACTION_BLOCK = "com.weidian.blockcannary";

    private final Context context;
    private final BlockMonitorThread monitorThread;
    private long startTime = 0;
    private boolean stopped = false;

    public BlockPrinter(Context context, AbstractWatcher watcher) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.monitorThread = new BlockMonitorThread(this.context, watcher);
        this.monitorThread.start();
    }

    @Override
    public void println(String x) {
        if (stopped || x == null) {
            return;
        }
        if (x.startsWith(">>>>>")) {
            startTime = System.currentTimeMillis();
        } else if (x.startsWith("<<<<<") && startTime != 0) {
            long finishTime = System.currentTimeMillis();
            if (finishTime - startTime > BlockConfig.BLOCK_THRESHOLD_MS) {
                Intent intent = new Intent(ACTION_BLOCK);
                intent.putExtra("block_happen_time", startTime);
                intent.putExtra("block_finish_time", finishTime);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            startTime = 0;
        }
    }

    public void stop() {
        stopped = true;
        monitorThread.stopRecording();
    }
}
