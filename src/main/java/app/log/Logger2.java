/*
 * Formats log lines. Any String[] argument is turned into bracketed text, the result goes through
 * String.format, and the calling thread's id is put in front. All tags share one value, and only
 * the info flag is on.
 */
package app.log;

public class Logger2 {

    public static final String TAG_MAIN = "Mms";
    public static final String TAG_SEND = "Mms";
    public static final String TAG_DB = "Mms";
    public static final String TAG_FILE = "Mms";
    public static final String TAG_PUSH = "Mms";
    public static final String TAG_DATA = "Mms";
    public static final String TAG_NET = "Mms";
    public static final String TAG_UI = "Mms";
    public static final String TAG_CACHE = "Mms";

    public static final boolean ENABLE_VERBOSE = false;
    public static final boolean ENABLE_INFO = true;
    public static final boolean ENABLE_WARN = false;
    public static final boolean ENABLE_TRACE = false;
    public static final boolean ENABLE_DUMP = false;
    private static final boolean ENABLE_DEBUG = false;

    /**
     * Changes the caller's args array in place before formatting. Only a String[] held as one
     * element is joined. A String[] passed alone as the whole varargs becomes the args array
     * itself and is not joined. Example: format "%s users" with args {new String[]{"a","b"}} on
     * thread 12 gives "[12] [a, b] users".
     */
    private static String formatMessage(String format, Object... args) {
        //join array
        for (int i = 0; i < args.length; i++) {
            Object o = args[i];
            if (o instanceof String[]) {
                String[] arr = (String[]) o;
                args[i] = joinArray(arr);
            }
        }
        format = String.format(format, args);
        format = String.format("[%s] %s", Thread.currentThread().getId(), format);
        return format;
    }

    /**
     * An empty array gives "[]". Otherwise every element but the last is followed by ", " and the
     * last is added alone, so there is no trailing separator. {"x","y"} gives "[x, y]", and a null
     * element prints as "null".
     */
    private static String joinArray(String[] array) {
        if (array.length == 0) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < array.length - 1; ++i) {
            builder.append(array[i]);
            builder.append(", ");
        }
        builder.append(array[array.length - 1]);
        builder.append("]");
        return builder.toString();
    }

    /**
     * All three log methods run the same formatting step, and none of them reads the ENABLE flags.
     */
    public static void logInfo(String format, Object... args) {
        formatMessage(format, args);
    }

    public static void logDebug(String format, Object... args) {
        formatMessage(format, args);
    }

    public static void logError(String format, Object... args) {
         formatMessage(format, args);
    }
}
