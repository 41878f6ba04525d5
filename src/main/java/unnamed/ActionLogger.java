package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.Map;

/**
 * User actions and page visits, written to the app's action log (NiceLogAgent).
 */
public final class ActionLogger {

    private ActionLogger() {
    }

    public static void onActionEvent(Context context, String event, Map<String, String> values) {
        NiceLogAgent.onActionEventByWorker(context, event, values);
    }

    public static void onXLogEvent(String event, Map<String, String> extras) {
        NiceLogAgent.onXLogEvent(event, extras);
    }

    /** A visit of the page of that name. */
    public static void logPage(Context context, String page) {
        NiceLogAgent.onXLogEnterEvent(page);
    }

    /** An action record {act, attr: {name: value}} as the tribe invite screens build it. */
    public static void onActionEvent(org.json.JSONObject json) {
        Map<String, String> values = new java.util.HashMap<>();
        org.json.JSONObject attr = json.optJSONObject("attr");
        if (attr != null) {
            for (java.util.Iterator<String> it = attr.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, attr.optString(key));
            }
        }
        onActionEvent(com.quaronia.main.NiceApplication.getAppContext(), json.optString("act"), values);
    }
}
