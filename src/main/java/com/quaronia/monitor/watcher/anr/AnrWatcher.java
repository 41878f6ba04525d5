/*
 * Detects a stalled main thread with a heartbeat. A Timer task runs every 5 seconds, compares the
 * tick count it saw on its previous run with the current one, and dispatches an AnrLog when they
 * are equal. It then posts a tick message that the main-thread Handler counts. If the main thread
 * handled that message before the next run, the count has moved on; otherwise it has not. start()
 * schedules the task and resets both counters, and stop() cancels the timer.
 */
package com.quaronia.monitor.watcher.anr;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于监测ANR的类
 * 1、当有消息发送时，主线程会处理一条消息，打上一个时间tag
 * 2、定时线程进行轮询，当tag有变化时，则主线程正常工作
 * 3、反之则主线程出现了ANR.
 */
public class AnrWatcher extends AbstractWatcher {
    private TraceFileObserver fileObserver;

    private static final String TAG = "ANRWatcher";
    private static final int MSG_TICK = 250;
    /**
     * Timer-thread copy of tickCount taken on the previous check.
     */
    private int lastTick = 0;
    /**
     * Incremented on the main thread and read on the timer thread, hence volatile.
     */
    private volatile int tickCount = 0;
    private Timer timer;


    // 用于计数
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_TICK:
                    // 发现心跳，这里表明主线程空闲出来了
                    tickCount++;
                    break;
                default:
                    break;
            }
        }
    };

    // 每5秒钟，检查一次
    private TimerTask checkTask = new TimerTask() {
        @Override
        public void run() {
            // 5 * 1000检查一次，如果两次心跳一样，说明主线程没有分发事件，则怀疑发生ANR
            if (lastTick == tickCount) {
                //上报
                dispatch(new AnrLog());
            }
            lastTick = tickCount;
            // The tick is posted after the comparison, so the next run, five seconds later, shows
            // whether the main thread got to it in between.
            handler.sendEmptyMessage(MSG_TICK);
        }
    };


    /**
     * 监听指定路径的文件事件
     */
    class TraceFileObserver extends FileObserver {

        /**
         * @param path the directory to monitor
         */
        public TraceFileObserver(String path) {
            super(path, FileObserver.ALL_EVENTS);
        }

        @Override
        public void onEvent(int event, String path) {
        }
    }

    @Override
    public void start(Context context) {
        timer = new Timer(TAG);
        // First check after 1 second, then every 5 seconds. checkTask is a single TimerTask, and
        // Timer refuses to schedule a task twice, so start() can run only once per instance.
        timer.schedule(checkTask, 1000, 5000);
        lastTick = 0;
        tickCount = 0;
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }

        if (fileObserver != null) {
            fileObserver.stopWatching();
        }

    }
}
