package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment;

/**
 * The picture of a paper plane's detail page: once it is shown, touching it places an answer.
 */
public final class PaperPlaneImageListener implements ImageDisplayer.OnImageChangeListener {

    private final PaperPlaneDetailFragment fragment;

    public PaperPlaneImageListener(PaperPlaneDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoadError() {
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        fragment.enableTouch();
    }

    @Override
    public void onImageLoading(int loadType) {
    }
}
