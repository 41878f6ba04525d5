/*
 * Keeps the EditPhotoFragmentV2 given at construction and forwards each click to it, unchanged.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A click on EditPhotoFragmentV2's img_btn_close: cancel (its @Click method).
 */
public final class EditPhotoFragmentV2ClickListener5 implements View.OnClickListener {

    private final EditPhotoFragmentV2 owner;

    public EditPhotoFragmentV2ClickListener5(EditPhotoFragmentV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view argument is ignored, so any view it is set on cancels.
        owner.onCancelClick();
    }
}
