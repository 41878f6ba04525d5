package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The confirm button of the register step's "is this your number" dialog: the code is sent to it.
 * The photo picker's "discard the selected photos?" dialog: the picker closes without them.
 */
public final class DialogConfirmListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public DialogConfirmListener(RegisterMobileVerifyCodeFragmentV3 fragment, Dialog dialog) {
        this.action = v -> {
            dialog.dismiss();
            fragment.resendCode();
        };
    }

    public DialogConfirmListener(PhotoSelectActivity activity) {
        this.action = v -> activity.finish();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
