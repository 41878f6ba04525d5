// Stand-in for Facebook SDK 3.x Request (com.facebook, absent from the served SDK 4): a Graph API call. No Graph API
// is reachable here: a request answers its callback with no user and a FacebookException.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(Map<String, Object> user, FacebookException error);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public static void executeBatchAsync(Request... requests) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Request r : requests) {
            if (r.callback != null) {
                main.post(() -> r.callback.onCompleted(null, new FacebookException("Graph API not available")));
            }
        }
    }
}
