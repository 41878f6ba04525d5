package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Confirm of EditPhotoFragment's "discard the edits to this photo?" (a thumbnail tapped in cut mode): the cut is left unapplied and the tapped photo opens.
 */
public class ImageIndexConfirmListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;
    private final int index;

    public ImageIndexConfirmListener(EditPhotoFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.cropView.setVisibility(View.INVISIBLE);
        fragment.canvasContainer.setVisibility(View.VISIBLE);
        EditPhotoFragment.closeEditPanel(fragment);
        if (index >= 0 && index != EditPhotoFragment.getActiveIndex(fragment)) {
            fragment.applyLayoutFromIndex(index);
        }
    }
}
