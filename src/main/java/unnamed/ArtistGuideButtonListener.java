package unnamed;

import android.app.AlertDialog;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The button of the photo editor's (V2) artist filter guide dialog closes it.
 */
public final class ArtistGuideButtonListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public ArtistGuideButtonListener(EditPhotoFragmentV2 fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
