package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.StickerCustomEditView;

/**
 * A sticker of the state, restored on EditPhotoFragmentV3, has loaded: it joins the fragment's stickers; one that failed to load is taken off again.
 */
public class RestoredStickerListener implements StickerCustomEditView.LoadListener {

    private final EditPhotoFragmentV3 fragment;
    private final StickerCustomEditView view;

    public RestoredStickerListener(EditPhotoFragmentV3 fragment, StickerCustomEditView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onLoaded() {
        if (!EditPhotoFragmentV3.getStickerViews(fragment).contains(view)) {
            EditPhotoFragmentV3.getStickerViews(fragment).add(view);
        }
    }

    @Override
    public void onFailed() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragmentV3.getStickerViews(fragment).remove(view);
    }
}
