package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.register.fragments.VerifyCodeFragment;

import org.json.JSONObject;

import app.api.callback.UserCallback;

/**
 * Result of a verify-code screen's code check: the outcome is logged, a verified code hands the
 * response to the screen, a rejected one shows the code alert.
 */
public final class VerifyCallback2 extends UserCallback {

    private final VerifyCodeFragment fragment;

    public VerifyCallback2(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJsonLoaded(JSONObject json) {
        fragment.dismissProgress();
        VerifyCodeFragment.logVerifyResult(fragment, true);
        fragment.onResponse(json);
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgress();
        VerifyCodeFragment.logVerifyResult(fragment, false);
        fragment.showMessage(R.string.code_error);
    }
}
