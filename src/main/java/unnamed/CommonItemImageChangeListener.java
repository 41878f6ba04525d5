package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.views.TrenderShowCommonItem;

/**
 * Load state of a TrenderShowCommonItem's picture: once the picture is in, the first page's tag is laid
 * out over it; loading and failure change nothing.
 */
public final class CommonItemImageChangeListener implements ImageDisplayer.OnImageChangeListener {

    private final TrenderShowCommonItem item;

    public CommonItemImageChangeListener(TrenderShowCommonItem item) {
        this.item = item;
    }

    @Override
    public void onImageLoadError() {
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        if (TrenderShowCommonItem.getShow(item) != null) {
            TrenderShowCommonItem.layoutTags(item);
        }
    }

    @Override
    public void onImageLoading(int loadType) {
    }
}
