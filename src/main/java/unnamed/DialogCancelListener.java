package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The cancel button of the register step's "is this your number" dialog: back to the number.
 */
public final class DialogCancelListener implements View.OnClickListener {

    private final RegisterMobileVerifyCodeFragmentV3 fragment;
    private final Dialog dialog;

    public DialogCancelListener(RegisterMobileVerifyCodeFragmentV3 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.goBack();
    }
}
