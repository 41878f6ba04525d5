/*
 * Shows one photo-help image, either from the remote URL of a TakePhotoHelpResult.Info or from a
 * local URI. The constructors neither inflate a layout nor assign imageView.
 * TakePhotoHelpItemView_ inflates the layout and sets the field in onViewChanged. bindData and
 * setLocalData therefore work only once that setup has run.
 */
package com.quaronia.main.shop.camera.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.shop.enumerable.TakePhotoHelpResult;
import com.quaronia.main.views.ViewWrapper;

import unnamed.ImageRequestOptions;

public class TakePhotoHelpItemView extends RelativeLayout implements ViewWrapper.Bindable<TakePhotoHelpResult.Info> {
    /**
     * Protected so the subclass can assign it after inflating the layout. It stays null until
     * then.
     */
    protected SquareDraweeView imageView;

    public TakePhotoHelpItemView(Context context) {
        super(context);
    }

    public TakePhotoHelpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakePhotoHelpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(TakePhotoHelpResult.Info data) {
        // A null item or an empty URL returns early and leaves the current image in place.
        if (data == null || TextUtils.isEmpty(data.imageUrl)) {
            return;
        }
        // Loads the remote URL with fixed options: default scaling, no corner radius, not clipped
        // to a circle and no autoplay.
        imageView.loadUri(Uri.parse(data.imageUrl),
                new RemoteDraweeView.ImageOptions() {
                    @Override
                    public ImageRequestOptions.ImageScale getScaleType() {
                        return ImageRequestOptions.ImageScale.DEFAULT_SCALE;
                    }

                    @Override
                    public float getCornerRadius() {
                        return 0;
                    }

                    @Override
                    public boolean isCircle() {
                        return false;
                    }

                    @Override
                    public boolean isAutoPlay() {
                        return false;
                    }
                });
    }

    /**
     * Sets the local URI directly, without the image options used by bindData.
     */
    public void setLocalData(Uri uri) {
        this.imageView.setUri(uri);
    }
}
