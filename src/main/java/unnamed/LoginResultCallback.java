package unnamed;

import android.app.Activity;

import com.quaronia.main.R;
import com.quaronia.main.login.activities.BaseLoginActivity;
import com.quaronia.main.login.activities.FillVerifyCodeActivity;
import com.quaronia.main.login.fragments.FillVerifyCodeFragment;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;

import org.json.JSONObject;

/**
 * Result of the login that the code screen sends with the number, password and code: success is
 * logged (the host then leaves the login flow); a wrong code or a failure shows on the code screen.
 */
public final class LoginResultCallback implements BaseLoginActivity.LoginCallback {

    private final FillVerifyCodeActivity activity;

    public LoginResultCallback(FillVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        FillVerifyCodeActivity.logVerifyFinished(activity);
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onTokenReceived(String token) {
    }

    @Override
    public void onLoginFailed(JSONObject j) {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            showMessage(R.string.no_network_tip_msg);
        } else {
            DebugUtils.log(new Exception("onLoginFailed:" + j));
            showMessage(R.string.unknow_error);
        }
    }

    @Override
    public void onBindExistingAccount() {
    }

    @Override
    public void onPlatformBlocked() {
        // the code was wrong
        showMessage(R.string.captcha_error);
    }

    @Override
    public void onAccountVerifyRequired() {
    }

    private void showMessage(int messageId) {
        FillVerifyCodeFragment fragment = FillVerifyCodeActivity.getVerifyFragment(activity);
        if (fragment != null) {
            fragment.showMessage(messageId);
        }
    }
}
