package unnamed;

import android.view.View;

import com.quaronia.main.login.activities.PhoneVerifyActivity;

/**
 * The phone-verify screen's submit button: sends the code to the screen's number.
 */
public final class PhoneVerifyClickListener implements View.OnClickListener {
    private final PhoneVerifyActivity activity;

    public PhoneVerifyClickListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneVerifyActivity.sendVerifyCode(activity);
    }
}
