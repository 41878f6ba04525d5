/*
 * Closes the dialog fragment it was given each time the view it is set on is clicked.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;

/**
 * Cancel button of the profile collection's share dialog: closes the dialog.
 */
public final class ShareDismissListener implements View.OnClickListener {

    /**
     * This is the same dialog instance on every click; it is fixed at construction.
     */
    private final DialogPhotoShareFragment dialog;

    public ShareDismissListener(ProfileThreeTabDetailActivity activity, DialogPhotoShareFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing the dialog is the listener's only effect.
        dialog.dismiss();
    }
}
