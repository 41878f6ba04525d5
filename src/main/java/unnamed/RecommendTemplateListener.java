package unnamed;

import app.api.callback.StickerCallback;

import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The template recommendation EditPhotoFragment asked for (its StickerDataProvider) came back: its
 * stickers are recommended; on an error the bottom strip stays hidden.
 */
public class RecommendTemplateListener extends StickerCallback {

    private final EditPhotoFragment fragment;

    public RecommendTemplateListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasterLoaded(PasterDetail detail) {
        new RecommendTemplatesLoadedListener(fragment).onLoaded(detail);
    }

    @Override
    public void onError(Throwable e) {
        MainThreadPoster.runOnUiThread(() -> {
            if (fragment.isAdded()) {
                EditPhotoFragment.hideBottomStickerList(fragment);
            }
        });
    }
}
