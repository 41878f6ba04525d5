/*
 * Reports crashes by installing a process-wide default uncaught-exception handler. The handler
 * dispatches a CrashLog and then passes the exception to the handler that was installed before.
 */
package com.quaronia.monitor.watcher.crash;

import android.content.Context;

import com.quaronia.monitor.watcher.abs.AbstractWatcher;

/**
 * 崩溃监听
 */
public class CrashWatcher extends AbstractWatcher {

    private static final String TAG = "CrashWatcher";


    @Override
    public void start(Context context) {
        // Captured before replacement so the earlier crash handling still runs after the report.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Runs on the crashing thread before the previous handler, which may end the
                // process, so reporting comes first.
                dispatch(new CrashLog(e));
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    @Override
    public void stop() {
        // Leaves no default handler installed, including the one captured in start().
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
