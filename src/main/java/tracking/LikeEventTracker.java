package tracking;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Action events of the discover feed (refresh, double like, detail page, location guide): the
 * event name, and the kind (tab or dropdown, photo or video) as "type" when given. Sent through
 * NiceLogAgent on its worker.
 */
public final class LikeEventTracker {

    private LikeEventTracker() {
    }

    public static void logEvent(Context context, String event) {
        logEvent(context, event, null);
    }

    public static void logEvent(Context context, String event, String type) {
        Map<String, String> values = new HashMap<>();
        if (type != null) {
            values.put("type", type);
        }
        NiceLogAgent.onActionDelayEventByWorker(context, event, values);
    }

    public static void logPageEvent(Context context, String page, String type) {
        logEvent(context, page, type);
    }

    public static void track(Context context, String event, String type) {
        logEvent(context, event, type);
    }
}
