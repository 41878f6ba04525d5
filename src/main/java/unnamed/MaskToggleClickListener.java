/*
 * Toggles the fragment's artist mask view between visible and gone on each click, and keeps the
 * clicked button selected exactly while the mask is visible.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Mask toggle of EditPhotoFragmentV3: shows or hides the artist mask over the photo.
 */
public class MaskToggleClickListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;

    public MaskToggleClickListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View mask = fragment.artistMaskView;
        if (mask != null) {
            mask.setVisibility(mask.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Visibility is read after the flip, so a GONE mask turns VISIBLE and the button
            // becomes selected.
            v.setSelected(mask.getVisibility() == View.VISIBLE);
        }
    }
}
