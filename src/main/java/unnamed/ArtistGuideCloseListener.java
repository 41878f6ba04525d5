/*
 * Click handler for the artist-filter guide dialog of EditPhotoFragmentV3 that closes the dialog
 * when pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Close button of the artist-filter guide dialog (EditPhotoFragmentV3): dismisses it.
 */
public class ArtistGuideCloseListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;
    private final AlertDialog dialog;

    public ArtistGuideCloseListener(EditPhotoFragmentV3 fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog, or one no longer showing, is skipped, so a second click does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
