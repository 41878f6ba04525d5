package unnamed;

import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;
import com.quaronia.main.R;
import com.quaronia.main.activities.BindFacebookAccountActivity;

import java.util.Map;

/**
 * The Facebook profile BindFacebookAccountActivity asks for once the session holds its
 * permissions: its id and name are bound to the account with the session's token. Without a
 * profile the binding fails: the screen tells so and closes.
 */
public class FacebookMeCallback implements Request.GraphUserCallback {

    private final BindFacebookAccountActivity activity;
    private final Session session;

    public FacebookMeCallback(BindFacebookAccountActivity activity, Session session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onCompleted(Map<String, Object> user, FacebookException error) {
        if (user == null || user.get("id") == null) {
            activity.dismissProgressDialogOnUi();
            Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        Object name = user.get("name");
        BindFacebookAccountActivity.bindFacebook(activity, String.valueOf(user.get("id")),
                name == null ? "" : String.valueOf(name), session.getAccessToken());
    }
}
