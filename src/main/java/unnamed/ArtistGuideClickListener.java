/*
 * Click handler for EditPhotoFragment's artist filter intro dialog that closes the dialog when its
 * button is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The button of EditPhotoFragment's artist filter intro: the intro closes.
 */
public class ArtistGuideClickListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;
    private final AlertDialog dialog;

    public ArtistGuideClickListener(EditPhotoFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog, or one already hidden, is skipped, so repeated clicks do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
