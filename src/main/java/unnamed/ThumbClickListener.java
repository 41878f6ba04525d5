package unnamed;

import com.quaronia.main.data.adapters.EditImageThumbListAdapter;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * A tap on one of the photo editor's thumbnails switches to that photo; in cut mode the editor
 * first asks whether to drop the unapplied cut. Taps while busy, or on the photo showing, do
 * nothing.
 */
public final class ThumbClickListener implements EditImageThumbListAdapter.ThumbListener {

    private final EditImageThumbListAdapter.ThumbListener action;

    public ThumbClickListener(EditPhotoFragment owner) {
        this.action = index -> {
            if (EditPhotoFragment.isBusy(owner) || index == EditPhotoFragment.getActiveIndex(owner)) {
                return;
            }
            if (EditPhotoFragment.getEditMode(owner) == EditPhotoFragment.EditMode.CUT) {
                EditPhotoFragment.confirmForImageIndex(owner, index);
            } else {
                owner.applyLayoutFromIndex(index);
            }
        };
    }

    public ThumbClickListener(EditPhotoFragmentV3 owner) {
        this.action = index -> {
            if (EditPhotoFragmentV3.isLoading(owner) || index == EditPhotoFragmentV3.getCurrentIndex(owner)) {
                return;
            }
            if (EditPhotoFragmentV3.getCurrentMode(owner) == EditPhotoFragmentV3.EditMode.MODE_CROP) {
                EditPhotoFragmentV3.showDiscardDialog(owner, index);
            } else {
                owner.selectImage(index);
            }
        };
    }

    @Override
    public void onClick(int index) {
        action.onClick(index);
    }
}
