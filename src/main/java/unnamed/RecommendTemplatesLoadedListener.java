package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

import java.util.List;

/**
 * The stickers recommended for EditPhotoFragment's photo (from the template recommendation): they
 * fill the bottom sticker strip and are offered when the first tag is added; the page's recommend
 * set-up is then done.
 */
public class RecommendTemplatesLoadedListener {

    private final EditPhotoFragment fragment;

    public RecommendTemplatesLoadedListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(PasterDetail detail) {
        List<Sticker> stickers = detail == null || detail.pasterPackage == null ? null : detail.pasterPackage.stickers;
        MainThreadPoster.runOnUiThread(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            EditPhotoFragment.setPendingStickers(fragment, stickers);
            EditPhotoFragment.updateBottomStickerList(fragment, stickers);
            EditPhotoFragment.markInitCompleted(fragment, true);
        });
    }
}
