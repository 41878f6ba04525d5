package unnamed;

import android.os.SystemClock;

import com.quaronia.utils.Log;

/**
 * The app's debug log (through com.quaronia.utils.Log), with a stopwatch: startTiming (or init)
 * starts it, logTiming logs the time since the last mark, flush logs the time since the start and
 * stops it.
 */
public final class AppLogger {

    private static final String TAG = "AppLogger";

    private static long startTime;
    private static long lastMark;

    private AppLogger() {
    }

    public static void log(String tag, Object message) {
        Log.d(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static synchronized void init() {
        startTiming();
    }

    public static synchronized void startTiming() {
        startTime = SystemClock.elapsedRealtime();
        lastMark = startTime;
    }

    public static synchronized void logTiming() {
        if (startTime == 0) {
            startTiming();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Log.d(TAG, "timing: " + (now - lastMark) + " ms");
        lastMark = now;
    }

    public static synchronized void flush() {
        if (startTime != 0) {
            Log.d(TAG, "total: " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        }
        startTime = 0;
        lastMark = 0;
    }
}
