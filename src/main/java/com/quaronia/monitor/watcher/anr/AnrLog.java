package com.quaronia.monitor.watcher.anr;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;

import android.os.Looper;

/**
 * Suspected ANR: the main thread let a heartbeat go unhandled for 5 s. Carries the main thread's
 * stack at the time of the check.
 */
public class AnrLog extends PLog {

    private final StackTraceElement[] stackTrace;

    public AnrLog() {
        stackTrace = Looper.getMainLooper().getThread().getStackTrace();
    }

    @Override
    protected void fillExtra() {
    }

    @Override
    protected void fillAttr() {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                sb.append("\tat ").append(element).append("\n");
            }
        }
        putAttr("call_stack", sb.toString());
    }

    @Override
    public String getLogType() {
        return "android_anr";
    }

    @Override
    public SendMode getSendMode() {
        return SendMode.IMMEDIATELY;
    }
}
