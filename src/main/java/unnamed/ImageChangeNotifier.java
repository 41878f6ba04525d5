package unnamed;

import com.quaronia.common.image.ImageDisplayer;

/**
 * Load events of a remote image view, under the names the item views use for them.
 */
public final class ImageChangeNotifier {

    private ImageChangeNotifier() {
    }

    /**
     * An {@link ImageDisplayer.OnImageChangeListener} whose start and failure events are also
     * handed on as onImageStart / onImageRequest and onImageFailed; a view overrides the names it
     * uses.
     */
    public interface ImageChangeListener extends ImageDisplayer.OnImageChangeListener {

        /** A load started. */
        default void onImageStart() {
        }

        /** A load was requested (same moment as onImageStart). */
        default void onImageRequest() {
        }

        /** The image was cleared. */
        default void onImageReset() {
        }

        /** The load failed. */
        default void onImageFailed() {
        }

        @Override
        default void onImageLoading(int loadType) {
            onImageStart();
            onImageRequest();
        }

        @Override
        default void onImageLoadError() {
            onImageFailed();
        }
    }
}
