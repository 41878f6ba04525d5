// Stand-in for Facebook SDK 3.x UiLifecycleHelper (com.facebook, absent from the served SDK 4): keeps the active
// session and hands its state changes to the activity's callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
    private final Activity activity;
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) Session.setActiveSession(new Session());
    }

    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) session.addCallback(callback);
    }

    public void onPause() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) session.removeCallback(callback);
    }

    /**
     * Nothing is saved here, so a recreated activity gets a fresh session in onCreate; the SDK's
     * helper stores the session in outState and restores it in onCreate.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null && requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE
                && resultCode != Activity.RESULT_OK && !session.isOpened()) {
            session.setState(SessionState.CLOSED_LOGIN_FAILED, null);
        }
    }

    public void onDestroy() {
        onPause();
    }
}
