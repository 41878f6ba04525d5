package unnamed;

import com.quaronia.utils.Log;

/**
 * Reports a caught exception: it is logged with its stack trace and the caller goes on.
 */
public class ErrorReporter {

    public static void report(Throwable throwable) {
        ErrorLogger.log(throwable);
    }

    private static final String TAG = "ErrorReporter";

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(String tag, String message) {
        Log.e(tag, message);
    }

    public static void show(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }

    /** Logs at the android.util.Log priority given (Log.DEBUG, Log.ERROR ...). */
    public static void log(int priority, String tag, String message) {
        android.util.Log.println(priority, tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(Throwable throwable) {
        ErrorLogger.log(throwable);
    }
}
