package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.register.fragments.VerifyCodeFragment;

import org.json.JSONObject;

import app.api.callback.UserCallback;

/**
 * Result of a verify-code screen's resend: a sent code lets the screen submit; a failure shows the
 * network alert.
 */
public final class ResendCallback extends UserCallback {

    private final VerifyCodeFragment fragment;

    public ResendCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJsonLoaded(JSONObject json) {
        fragment.dismissProgress();
        fragment.codeSent = true;
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgress();
        fragment.showMessage(R.string.network_error);
    }
}
