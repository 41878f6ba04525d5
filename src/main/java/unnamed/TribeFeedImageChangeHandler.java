package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * A tribe feed row's picture: its tags are hidden while the picture loads or failed, and shown
 * once it is there.
 */
public final class TribeFeedImageChangeHandler implements ImageDisplayer.OnImageChangeListener {

    private final TribeFeedItemView view;

    public TribeFeedImageChangeHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onImageLoading(int loadType) {
        view.tagContainer.hideImmediately();
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        view.tagContainer.showTags();
    }

    @Override
    public void onImageLoadError() {
        view.tagContainer.hideImmediately();
    }
}
