package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The confirm button of the register step's "is this your number" dialog: the code is sent to it.
 */
public final class DialogConfirmListener implements View.OnClickListener {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;
    private final Dialog dialog;

    public DialogConfirmListener(RegisterMobileVerifyCodeFragmentV3 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.resendCode();
    }
}
