package unnamed;

/**
 * A trace of one story publish in the debug log: where it began, each step with the time since
 * then, and an error.
 */
public final class StoryTraceLog {

    private static final String TAG = "StoryTraceLog";

    private static String name = "";

    private static long start;

    private StoryTraceLog() {
    }

    public static synchronized void begin(String traceName) {
        name = traceName;
        start = System.currentTimeMillis();
        Logger.debug(TAG, name + " begin");
    }

    public static synchronized void step(String step) {
        Logger.debug(TAG, name + " " + step + " +" + (System.currentTimeMillis() - start) + "ms");
    }

    public static synchronized void error(String step, Throwable error) {
        Logger.e(TAG, name + " " + step + " failed: " + error);
    }
}
