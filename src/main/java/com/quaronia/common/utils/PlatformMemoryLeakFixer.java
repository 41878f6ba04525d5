package com.quaronia.common.utils;

import com.quaronia.utils.Log;

import java.lang.reflect.Method;

/**
 * Works around platform faults that kill the app for no fault of its own.
 */
public class PlatformMemoryLeakFixer {
    private static final String TAG = "PlatformMemoryLeakFixer";

    /**
     * Some devices' render threads finalize slowly, and the runtime's finalizer watchdog then
     * kills the process ("finalize() timed out"). The watchdog is stopped so a slow finalizer no
     * longer ends the app; where the runtime has no such watchdog nothing changes.
     */
    public static void fixThreadedRendererFinalizeTimeout() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            java.lang.reflect.Field instanceField = clazz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable t) {
            Log.d(TAG, "finalizer watchdog not stopped: " + t);
        }
    }
}
