package unnamed;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.views.FriendTagContainerView;

/**
 * Photo load state of a view with tags over its photo: the tags show once the photo is in, and
 * stay hidden while it loads or when it fails.
 */
public final class ImageChangeHandler implements ImageDisplayer.OnImageChangeListener {

    private final FriendTagContainerView friendView;

    public ImageChangeHandler(FriendTagContainerView friendView) {
        this.friendView = friendView;
    }

    @Override
    public void onImageLoading(int loadType) {
        FriendTagContainerView.setKeepHidden(friendView, true);
        friendView.hideContainer();
    }

    @Override
    public void onImageLoaded(ImageInfo info) {
        FriendTagContainerView.setKeepHidden(friendView, false);
        friendView.showContainer();
    }

    @Override
    public void onImageLoadError() {
        FriendTagContainerView.setKeepHidden(friendView, true);
        friendView.hideContainer();
    }
}
