package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Cancel of EditPhotoFragment's "discard the edits to this photo?": the page stays in cut mode, usable.
 */
public class ImageIndexCancelListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;

    public ImageIndexCancelListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditPhotoFragment.finishBusy(fragment);
    }
}
