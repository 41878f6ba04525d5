package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity;
import com.quaronia.main.register.fragments.RegisterMobileVerifyCodeFragmentV3;

/**
 * The cancel button of the register step's "is this your number" dialog: back to the number.
 * The photo picker's "discard the selected photos?" dialog: the picker stays, its tabs answer again.
 */
public final class DialogCancelListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public DialogCancelListener(RegisterMobileVerifyCodeFragmentV3 fragment, Dialog dialog) {
        this.action = v -> {
            dialog.dismiss();
            fragment.goBack();
        };
    }

    public DialogCancelListener(PhotoSelectActivity activity) {
        this.action = v -> PhotoSelectActivity.clearBusy(activity, false);
    }

    /** EditPhotoFragmentV2's "delete this photo?" dialog: the photo stays and editing goes on. */
    public DialogCancelListener(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2 fragment) {
        this.action = v -> fragment.hideEditControls();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
