package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Cancel of the photo editor's (V2) "delete this tag or sticker?" dialog: the item stays, its controls hide.
 */
public final class ViewConfirmCancelListener implements View.OnClickListener {

    private final EditPhotoFragmentV2 fragment;

    public ViewConfirmCancelListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideEditControls();
    }
}
