package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.Map;

/**
 * Sends a tap or action event with its properties to the app's action log (NiceLogAgent), off the
 * calling thread.
 */
public class ActionEventTracker {

    public static void track(Context context, String event, Map<String, String> properties) {
        NiceLogAgent.onActionEventByWorker(context, event, properties);
    }

    public static void logEvent(Context context, String event, Map<String, String> properties) {
        track(context, event, properties);
    }

    public static void onEvent(Context context, String event, Map<String, String> properties) {
        track(context, event, properties);
    }

    public static void onActionEvent(Context context, String event, Map<String, String> properties) {
        NiceLogAgent.onActionEventByWorker(context, event, properties);
    }

    public static void trackEvent(Context context, String event, Map<String, String> properties) {
        NiceLogAgent.onActionEventByWorker(context, event, properties);
    }

    /** Queues the event to be sent with the next batch rather than at once. */
    public static void onActionDelayEvent(Context context, String event, Map<String, String> properties) {
        NiceLogAgent.onActionDelayEventByWorker(context, event, properties);
    }
}
