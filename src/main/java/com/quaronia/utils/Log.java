/*
 * Each level has a tag-and-message call, a tag, message and Throwable call, and a message-only
 * call that forwards to the first with the default tag, so every path passes one enabled check
 * before reaching android.util.Log.
 */
package com.quaronia.utils;

/**
 * The app's log front: every call goes to android.util.Log. Logging can be switched off as a whole
 * with {@link #setEnabled(boolean)}; a one-argument call logs under the default tag.
 */
public class Log {
    private static final String DEFAULT_TAG = "Nice";

    /**
     * Volatile so a switch made on one thread is seen by logging calls on any other; it starts on,
     * so nothing is dropped until setEnabled(false) is called.
     */
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static String text(Object msg) {
        // String.valueOf turns a null message into the text "null" and any other object into its
        // toString(), so callers may pass values that are not strings.
        return String.valueOf(msg);
    }

    public static void v(String tag, Object msg) {
        if (enabled) android.util.Log.v(tag, text(msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (enabled) android.util.Log.v(tag, text(msg), tr);
    }

    public static void v(String msg) {
        // Resolves to v(String, Object), so the enabled check happens there and not here.
        v(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (enabled) android.util.Log.d(tag, text(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (enabled) android.util.Log.d(tag, text(msg), tr);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (enabled) android.util.Log.i(tag, text(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (enabled) android.util.Log.i(tag, text(msg), tr);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (enabled) android.util.Log.w(tag, text(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (enabled) android.util.Log.w(tag, text(msg), tr);
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (enabled) android.util.Log.e(tag, text(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) android.util.Log.e(tag, text(msg), tr);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
