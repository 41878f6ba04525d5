package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * "Cancel" of EditPhotoFragmentV3's discard dialog: the edits stay and the screen is usable again.
 */
public class DiscardCancelListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;

    public DiscardCancelListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
