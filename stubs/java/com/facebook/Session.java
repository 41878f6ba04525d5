// Stand-in for Facebook SDK 3.x Session (com.facebook, absent from the served SDK 4): a sign-in session. There is no
// Facebook sign-in here: a session stays CREATED (never opened, no token) unless a test opens it with open(...).
package com.facebook;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class Session {
    public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final Activity activity;
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }
    }

    private static Session activeSession;
    private SessionState state = SessionState.CREATED;
    private String accessToken = "";
    private final List<String> permissions = new ArrayList<>();
    private final List<StatusCallback> callbacks = new ArrayList<>();

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<String> getPermissions() {
        return new ArrayList<>(permissions);
    }

    public void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the session with a token and permissions (what a finished sign-in gives). */
    public void open(String token, List<String> granted) {
        accessToken = token;
        permissions.clear();
        permissions.addAll(granted);
        setState(SessionState.OPENED, null);
    }

    /** Asking for more permissions needs the Facebook app; none is granted here, so the state stays. */
    public void requestNewPublishPermissions(NewPermissionsRequest request) {
    }

    public void closeAndClearTokenInformation() {
        accessToken = "";
        permissions.clear();
        setState(SessionState.CLOSED, null);
    }

    void setState(SessionState newState, Exception e) {
        state = newState;
        for (StatusCallback c : new ArrayList<>(callbacks)) c.call(this, newState, e);
    }
}
