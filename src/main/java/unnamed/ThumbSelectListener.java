package unnamed;

import com.quaronia.main.data.adapters.EditImageThumbListAdapter;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A tap on a thumbnail of the photo editor (V2) edits that photo.
 */
public final class ThumbSelectListener implements EditImageThumbListAdapter.ThumbListener {

    private final EditPhotoFragmentV2 fragment;

    public ThumbSelectListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int index) {
        fragment.selectImage(index);
    }
}
