package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.StickerCustomEditView;

/**
 * A sticker of the template picked on EditPhotoFragment has loaded: it joins the template's
 * stickers (replaced together by the next template) and the fragment's stickers.
 */
public class TemplateStickerCallback implements StickerCustomEditView.LoadListener {

    private final EditPhotoFragment fragment;
    private final StickerCustomEditView view;

    public TemplateStickerCallback(EditPhotoFragment fragment, StickerCustomEditView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onLoaded() {
        if (!EditPhotoFragment.getStickerViews(fragment).contains(view)) {
            EditPhotoFragment.getStickerViews(fragment).add(view);
        }
        if (!EditPhotoFragment.getStickerEditViews(fragment).contains(view)) {
            EditPhotoFragment.getStickerEditViews(fragment).add(view);
        }
    }

    @Override
    public void onFailed() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragment.getStickerViews(fragment).remove(view);
        EditPhotoFragment.getStickerEditViews(fragment).remove(view);
    }
}
