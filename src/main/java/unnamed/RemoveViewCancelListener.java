package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * "Cancel" of EditPhotoFragmentV3's remove dialog: the view stays, its controls hidden.
 */
public class RemoveViewCancelListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;

    public RemoveViewCancelListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditPhotoFragmentV3.clearStickerEdits(fragment);
    }
}
