package unnamed;

import com.quaronia.utils.Log;

/** Debug messages, to the app's log. */
public class DebugLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
