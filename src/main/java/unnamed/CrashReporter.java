package unnamed;

import com.quaronia.utils.Log;

/**
 * Reports caught exceptions and breadcrumb messages to the log, so they are seen and the caller
 * goes on.
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static void logException(Throwable throwable) {
        report(throwable);
    }

    public static void log(Throwable throwable) {
        report(throwable);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    /** Logs at the android.util.Log priority given (Log.DEBUG, Log.ERROR ...). */
    public static void log(int priority, String tag, String message) {
        android.util.Log.println(priority, tag, String.valueOf(message));
    }
}
