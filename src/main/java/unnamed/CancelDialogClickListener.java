package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quaronia.main.login.fragments.FillVerifyCodeFragment;

/**
 * Cancel button of the code screen's "send the code to this number?" dialog: closes the dialog and
 * sends nothing.
 */
public final class CancelDialogClickListener implements View.OnClickListener {

    private final FillVerifyCodeFragment fragment;

    private final AlertDialog dialog;

    public CancelDialogClickListener(FillVerifyCodeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
