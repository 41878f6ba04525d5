package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.BindFacebookAccountActivity;

import org.json.JSONObject;

/**
 * The answer of BindFacebookAccountActivity's "account/bind": once bound, the Facebook token is
 * kept under "facebook_token" (the fan page screen reads it) and the screen closes with RESULT_OK;
 * a failure is told and the screen closes.
 */
public class FacebookBindCallback implements ApiRequest.Listener {

    private final BindFacebookAccountActivity activity;
    private final String userId;
    private final String token;

    public FacebookBindCallback(BindFacebookAccountActivity activity, String userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onResult(JSONObject result) {
        activity.dismissProgressDialogOnUi();
        PreferenceUtils.putString("facebook_token", token);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        activity.dismissProgressDialogOnUi();
        Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
