/*
 * Handles the resend button: the fragment first sends the code again, then is asked to enable this
 * same button later.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The resend button of the register verify-code step.
 */
public final class ResendClickListener implements View.OnClickListener {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;

    public ResendClickListener(RegisterMobileVerifyCodeFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resendCode();
        fragment.enableButtonLater(fragment.resendButton);
    }
}
