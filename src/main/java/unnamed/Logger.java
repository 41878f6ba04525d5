/*
 * Gives several alias names for each log level, and each is a single pass-through to
 * com.quaronia.utils.Log with the caller's tag. The Throwable-only overloads all end in
 * logException, so changing how exceptions are logged means changing that one method.
 */
package unnamed;

import com.quaronia.utils.Log;

/**
 * Tagged logging for the app's own code; every call goes to com.quaronia.utils.Log. The forms that
 * take only a Throwable log it with its stack trace under the default tag.
 */
public final class Logger {

    /**
     * The tag used by log(Object) and logException, the only calls that take no tag from the
     * caller.
     */
    private static final String TAG = "Logger";

    /**
     * No instances are made, and all methods are static.
     */
    private Logger() {
    }

    public static void v(String tag, Object msg) {
        Log.v(tag, msg);
    }

    public static void verbose(String tag, Object msg) {
        Log.v(tag, msg);
    }

    public static void trace(String tag, Object msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, msg);
    }

    /**
     * The one-argument log writes at debug level under the fixed tag.
     */
    public static void log(Object msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        Log.e(tag, msg);
    }

    public static void e(Throwable t) {
        logException(t);
    }

    public static void error(Throwable t) {
        logException(t);
    }

    public static void logError(Throwable t) {
        logException(t);
    }

    public static void report(Throwable t) {
        logException(t);
    }

    public static void logException(Throwable t) {
        // A null throwable is dropped without logging anything.
        if (t != null) {
            // String.valueOf turns a null message into the text "null", so Log never receives a
            // null message here.
            Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }
}
