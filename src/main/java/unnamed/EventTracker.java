/*
 * Static front for Analytics: plain names are logged without parameters, maps are passed as given,
 * and the two event objects are logged under their class's NAME with their own toParams map.
 */
package unnamed;

import java.util.Map;

/**
 * Named analytics events (e.g. "NI-UNFOLLOW-REGISTER"), with optional parameters; sent through
 * Analytics to the app's event log.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void logEvent(String event) {
        Analytics.logEvent(event);
    }

    public static void track(String event) {
        Analytics.logEvent(event);
    }

    public static void track(String event, Map<String, String> params) {
        Analytics.logEvent(event, params);
    }

    public static void onEvent(String event) {
        Analytics.logEvent(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        Analytics.logEvent(event, params);
    }

    /**
     * The logged name is always PlayLogEvent.NAME, and the object supplies only the parameters.
     */
    public static void track(PlayLogEvent event) {
        Analytics.logEvent(PlayLogEvent.NAME, event.toParams());
    }

    public static void track(NetworkLogEvents event) {
        Analytics.logEvent(NetworkLogEvents.NAME, event.toParams());
    }
}
