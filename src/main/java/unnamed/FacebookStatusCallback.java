package unnamed;

import com.facebook.Session;
import com.facebook.SessionState;
import com.quaronia.main.activities.BindFacebookAccountActivity;

/**
 * BindFacebookAccountActivity's Facebook session watcher: each change of the session's state goes
 * to the screen, which asks for the next permission or, with all of them, for the user's profile.
 */
public class FacebookStatusCallback implements Session.StatusCallback {

    private final BindFacebookAccountActivity activity;

    public FacebookStatusCallback(BindFacebookAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        BindFacebookAccountActivity.onSessionStateChanged(activity, session, state, exception);
    }
}
