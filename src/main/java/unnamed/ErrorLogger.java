package unnamed;

import com.quaronia.utils.Log;

/**
 * Logs a caught exception with its stack trace under the "ErrorLogger" tag, so it is seen and the
 * caller goes on.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        log(throwable);
    }

    public static void report(Throwable throwable) {
        log(throwable);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }
}
