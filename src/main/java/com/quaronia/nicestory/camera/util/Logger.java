/*
 * Wraps android.util.Log at the error, warning, info, debug and verbose levels. Each method passes
 * its message through attachThreadId before writing it, so lines from different threads can be
 * told apart, and returns whatever the matching Log call returns.
 */
package com.quaronia.nicestory.camera.util;

/**
 * Logger that prefixes every message with the current thread id.
 */
public class Logger {
    public static int err(final String tag, final String msg) {
        return android.util.Log.e(tag, attachThreadId(msg));
    }

    public static int err(final String tag, final String msg, final Throwable tr) {
        return android.util.Log.e(tag, attachThreadId(msg), tr);
    }

    public static int w(final String tag, final String msg) {
        return android.util.Log.w(tag, attachThreadId(msg));
    }

    public static int inf(final String tag, final String msg) {
        return android.util.Log.i(tag, attachThreadId(msg));
    }

    public static int d(final String tag, final String msg) {
        return android.util.Log.d(tag, attachThreadId(msg));
    }

    public static int v(final String tag, final String msg) {
        return android.util.Log.v(tag, attachThreadId(msg));
    }

    /**
     * Puts the numeric thread id and one space in front of the message; for example, thread 12 and
     * "open" give "12 open".
     */
    private static String attachThreadId(final String msg) {
        return String.valueOf(Thread.currentThread().getId()) + " " + msg;
    }
}
