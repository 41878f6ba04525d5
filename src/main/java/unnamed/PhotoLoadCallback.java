package unnamed;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView;

/**
 * How a show photo of an EmptyFeedRecommendUserView is drawn: cropped to its square slot, with the image's own ratios
 * and white border.
 */
public final class PhotoLoadCallback implements RemoteDraweeView.ExtraInfo {

    private final Image image;

    public PhotoLoadCallback(EmptyFeedRecommendUserView view, Image image) {
        this.image = image;
    }

    @Override
    public ScalingUtils.ScaleType getScaleType() {
        return ScalingUtils.ScaleType.CENTER_CROP;
    }

    @Override
    public boolean getSupportGif() {
        return false;
    }

    @Override
    public float getShapeRatio() {
        return image.sharpRatio;
    }

    @Override
    public float getImageRatio() {
        return image.imageRatio;
    }

    @Override
    public boolean hasWhiteBorder() {
        return image.hasWhiteBorder;
    }
}
