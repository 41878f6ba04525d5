package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.views.TrenderShowItem;

/**
 * Load state of a TrenderShowItem's picture: once the picture is in, the first page's tag is laid
 * out over it; loading and failure change nothing.
 */
public final class ItemImageChangeListener implements ImageDisplayer.OnImageChangeListener {

    private final TrenderShowItem item;

    public ItemImageChangeListener(TrenderShowItem item) {
        this.item = item;
    }

    @Override
    public void onImageLoadError() {
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        if (TrenderShowItem.getShow(item) != null) {
            TrenderShowItem.layoutTags(item);
        }
    }

    @Override
    public void onImageLoading(int loadType) {
    }
}
