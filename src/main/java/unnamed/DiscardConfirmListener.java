package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import java.util.ArrayList;

/**
 * "Discard" of EditPhotoFragmentV3's discard dialog: the photo loses its tags and stickers and is shown again; an index of another photo then opens that one.
 */
public class DiscardConfirmListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;
    private final int index;

    public DiscardConfirmListener(EditPhotoFragmentV3 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ImageOperationState state = EditPhotoFragmentV3.getCurrentOperation(fragment);
        if (state == null) {
            return;
        }
        state.tags = new ArrayList<>();
        state.stickers = new ArrayList<>();
        state.stickerViews = new ArrayList<>();
        fragment.restoreTags();
        fragment.restoreStickers();
        if (index >= 0 && index != EditPhotoFragmentV3.getCurrentIndex(fragment)) {
            fragment.selectImage(index);
        } else {
            fragment.loadCurrentImage();
        }
    }
}
