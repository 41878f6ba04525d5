package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.StickerCustomEditView;

import java.util.List;

/**
 * A sticker view of EditPhotoFragment has loaded its picture: it joins the fragment's stickers and,
 * when the user just picked it, the stickers recommended with it are offered; one that failed to
 * load is taken off again.
 */
public class AddStickerViewCallback implements StickerCustomEditView.LoadListener {

    private final EditPhotoFragment fragment;
    private final boolean selected;
    private final Sticker sticker;
    private final List<Sticker> recommends;
    private final StickerCustomEditView view;

    public AddStickerViewCallback(EditPhotoFragment fragment, boolean selected, Sticker sticker,
                                  List<Sticker> recommends, StickerCustomEditView view) {
        this.fragment = fragment;
        this.selected = selected;
        this.sticker = sticker;
        this.recommends = recommends;
        this.view = view;
    }

    @Override
    public void onLoaded() {
        if (!EditPhotoFragment.getStickerEditViews(fragment).contains(view)) {
            EditPhotoFragment.getStickerEditViews(fragment).add(view);
        }
        if (selected && recommends != null && !recommends.isEmpty()) {
            EditPhotoFragment.showRecommendStickers(fragment, recommends);
        }
    }

    @Override
    public void onFailed() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragment.getStickerEditViews(fragment).remove(view);
    }
}
