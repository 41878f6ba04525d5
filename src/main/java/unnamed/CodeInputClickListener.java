package unnamed;

import android.view.View;

import com.quaronia.main.login.fragments.FillVerifyCodeFragment;
import com.quaronia.main.register.fragments.VerifyCodeFragment;

/**
 * Tap on a verify-code screen's code input: while no code has been sent to the login number, asks
 * the user to confirm the number (the dialog's confirm sends the code); otherwise opens the keyboard.
 */
public final class CodeInputClickListener implements View.OnClickListener {

    private final VerifyCodeFragment fragment;

    public CodeInputClickListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.codeSent && fragment instanceof FillVerifyCodeFragment) {
            FillVerifyCodeFragment.showConfirmMobileDialog((FillVerifyCodeFragment) fragment);
            return;
        }
        KeyboardUtils.showKeyboard(fragment.getActivity(), v);
    }
}
