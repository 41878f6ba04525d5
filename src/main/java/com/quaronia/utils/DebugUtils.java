package com.quaronia.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug helpers: log(...) writes a caught problem to the log; logTimestamp(...) records a named
 * point in time and logs the time since the previous recorded point, so that a sequence of steps
 * (e.g. opening a live room) can be timed; clearTimestampList() starts a new sequence.
 */
public class DebugUtils {
    private static final String TAG = "DebugUtils";

    private static final List<long[]> timestamps = new ArrayList<>();
    private static final List<String> timestampNames = new ArrayList<>();

    public static void log(Throwable e) {
        if (e == null) {
            return;
        }
        Log.e(TAG, android.util.Log.getStackTraceString(e));
    }

    public static void log(Object msg) {
        if (msg instanceof Throwable) {
            log((Throwable) msg);
            return;
        }
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs msg under tag at the given android.util.Log priority (Log.VERBOSE .. Log.ERROR).
     */
    public static void log(int priority, String tag, String msg) {
        switch (priority) {
            case android.util.Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case android.util.Log.DEBUG:
                Log.d(tag, msg);
                break;
            case android.util.Log.INFO:
                Log.i(tag, msg);
                break;
            case android.util.Log.WARN:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }

    public static void logTimestamp(String name) {
        long now = System.currentTimeMillis();
        synchronized (timestamps) {
            long sincePrevious = timestamps.isEmpty() ? 0 : now - timestamps.get(timestamps.size() - 1)[0];
            long sinceFirst = timestamps.isEmpty() ? 0 : now - timestamps.get(0)[0];
            timestamps.add(new long[]{now});
            timestampNames.add(name);
            Log.d(TAG, "timestamp " + name + ": +" + sincePrevious + "ms (total " + sinceFirst + "ms)");
        }
    }

    public static void clearTimestampList() {
        synchronized (timestamps) {
            timestamps.clear();
            timestampNames.clear();
        }
    }
}
