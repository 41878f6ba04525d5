/*
 * Every method sends through NiceLogAgent.onXLogEvent, by way of logEvent(event), which passes
 * null parameters, or logEvent(event, params). The other names only forward to these, so how an
 * event is sent changes in the two logEvent overloads alone.
 */
package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Named analytics events (e.g. "HOME_ZAN_CLICK"), with optional parameters, sent to the app's
 * event log (NiceLogAgent).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String event) {
        // An event without parameters passes null, not an empty map.
        NiceLogAgent.onXLogEvent(event, null);
    }

    public static void logEvent(String event, Map<String, String> params) {
        NiceLogAgent.onXLogEvent(event, params);
    }

    public static void logEventWithParams(String event, Map<String, String> params) {
        logEvent(event, params);
    }

    /** An event with a single value, sent as its "value" parameter. */
    public static void logEventWithValue(String event, Object value) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null value into the text "null". For example, log("X", 3) sends
        // the parameters {value=3}.
        params.put("value", String.valueOf(value));
        logEvent(event, params);
    }

    public static void onEvent(String event) {
        logEvent(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        logEvent(event, params);
    }

    public static void track(String event) {
        logEvent(event);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void event(String event) {
        logEvent(event);
    }

    public static void event(String event, Map<String, String> params) {
        logEvent(event, params);
    }

    public static void log(String event) {
        logEvent(event);
    }

    public static void log(String event, Object value) {
        // This two-argument form wraps its value as the "value" parameter, unlike event and
        // onEvent, whose second argument is already a map.
        logEventWithValue(event, value);
    }
}
