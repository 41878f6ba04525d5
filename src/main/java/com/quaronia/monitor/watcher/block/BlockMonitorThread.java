/*
 * Samples the main thread's stack into a bounded list and reports the sample that falls inside a
 * block window announced by a local broadcast. run() loops until stopRecording sets the flag. It
 * adds a timestamped stack each time more than BLOCK_THRESHOLD_MS has passed since the last
 * sample, and drops the oldest sample once the list holds more than MAX_RECORDS. The receiver
 * registered in the constructor reads the happen and finish times, looks up a matching sample and
 * hands a BlockLog to the watcher's handler. The sample list is shared between threads and guarded
 * by synchronizing on it.
 */
package com.quaronia.monitor.watcher.block;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡顿采样线程
 */
public class BlockMonitorThread extends Thread {
    private static final int MAX_RECORDS = 256;
    private BroadcastReceiver receiver;
    private Context context;
    /**
     * True means stop. run() loops while it is false, and stopRecording sets it to true.
     */
    private volatile boolean running = false;
    /**
     * Starting at 0 makes the first loop iteration take a sample at once.
     */
    private long lastTickTime = 0;
    //样本
    private List<BlockTraceInfo> samples = new ArrayList<>(MAX_RECORDS);
    private AbstractWatcher watcher;

    public BlockMonitorThread(Context context, AbstractWatcher watcher) {
        this.context = context;
        this.watcher = watcher;
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing extras read as 0. With both times at 0, only a sample stamped 0 could
                // match, so nothing is reported.
                long finishTime = intent.getLongExtra("block_finish_time", 0);
                long happenTime = intent.getLongExtra("block_happen_time", 0);
                // 根据开始和结束时间判断
                BlockTraceInfo info = findSample(finishTime, happenTime);
                // 记录关键的堆栈
                if (info != null && watcher != null && watcher.getHandler() != null) {
                    watcher.getHandler().handle(new BlockLog(info));
                }
            }
        };
        // Registered at construction, so matching starts before run() does. It is unregistered
        // only in stopRecording.
        instance.registerReceiver(receiver, new IntentFilter("com.weidian.blockcannary"));
    }

    /**
     * 查询堆栈
     */
    public BlockTraceInfo findSample(long finishTime, long happenTime) {
        synchronized (samples) {
            for (BlockTraceInfo info : samples) {
                // Bounds are inclusive, and samples are stored in time order, so the earliest
                // match wins. Samples at 1000, 1600 and 2200 with happen 1500 and finish 2300
                // return the one at 1600.
                if (info.time >= happenTime && info.time <= finishTime) {
                    return info;
                }
            }
        }
        return null;
    }

    public void stopRecording() {
        running = true;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void run() {
        super.run();
        while (!running) {
            //每隔一段时间记录主线程堆栈
            if (System.currentTimeMillis() - lastTickTime > BlockConfig.BLOCK_THRESHOLD_MS) {
                lastTickTime = System.currentTimeMillis();
                BlockTraceInfo traceInfo = new BlockTraceInfo();
                traceInfo.time = lastTickTime;
                // Reads the main thread's stack from this background thread, which is what lets a
                // busy main thread be observed.
                traceInfo.stackTrace = Looper.getMainLooper().getThread().getStackTrace();
                synchronized (samples) {
                    samples.add(traceInfo);
                }
            }
            //最多记录256条
            if (samples.size() > MAX_RECORDS) {
                synchronized (samples) {
                    samples.remove(0);
                }
            }
        }
    }
}
