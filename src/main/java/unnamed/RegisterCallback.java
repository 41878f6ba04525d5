/*
 * Receives the answers to the verify-code fragment's register request, and each path first
 * dismisses the fragment's progress dialog. On success it logs the user in through UserManager;
 * once login calls back, it posts LoginSuccessEvent and replaces the current activity with the
 * main screen. onStart opens the antispam screen flagged as a register, and onJsonSaved turns the
 * result code into a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.login.activities.RegisterLoginAntispamActivity_;
import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.api.callback.UserCallback;
import events.LoginSuccessEvent;

/**
 * The register call of the register verify-code step (UserInfoProvider.register's answers): a new
 * user is logged in and the main screen opens; 100309 asks for the antispam check, whose result
 * the step resubmits on; a refusal shows why.
 */
public final class RegisterCallback extends UserCallback {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;

    public RegisterCallback(RegisterMobileVerifyCodeFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserUpdated(User user, String token, String exist, String jumpUrl) {
        fragment.dismissProgress();
        // The event and the navigation run inside the callback handed to login, not right after
        // the call, so they wait for login to call back.
        UserManager.getInstance().login(user, token, () -> {
            EventBus.getDefault().post(new LoginSuccessEvent());
            Activity activity = fragment.getActivity();
            // The fragment may be detached by the time login calls back; the event is then still
            // posted, but no screen opens.
            if (activity != null) {
                activity.startActivity(BaseActivity.newMainActivityIntent(activity));
                activity.finish();
            }
        });
    }

    @Override
    public void onStart() {
        fragment.dismissProgress();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = RegisterLoginAntispamActivity_.builderFor(activity).setRegister(true).get();
            activity.startActivity(intent);
        }
    }

    @Override
    public void onJsonSaved(JSONObject result) {
        fragment.dismissProgress();
        // A result with no code reads as -1 and falls through to the generic failure toast; only
        // 200104 and 200111 get their own messages.
        int code = result.optInt("code", -1);
        if (code == 200104) {
            Toaster.show(R.string.has_register_nice);
        } else if (code == 200111) {
            Toaster.show(R.string.has_nice_name);
        } else {
            Toaster.show(R.string.regiest_fail);
        }
    }
}
