/*
 * Fills a three-image feed view from a Show, but only when the show has exactly three images. The
 * first image loads at its full URL, resized to a box cached in static fields for all instances.
 * The other two load their 320 versions with no resizing. If there are more views than images, the
 * loop throws at the fourth index; the exception is printed and the first three views stay set.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

/**
 * Show 里图片数量为三张到图片
 */
public class ThreeImgTagView extends MultiBaseView {
    /**
     * Shared by every instance and filled once on first use: the screen width, with half of it as
     * the height, so a 1080 px screen gives 1080x540.
     */
    private static int imageWidth = -1;
    private static int imageHeight = -1;

    public ThreeImgTagView(Context context) {
        this(context, null);
    }

    public ThreeImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeImgTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle);
    }

    @Override
    public void setData(Show s) {

        super.setData(s);

        try {
            List<Image> images = s.images;
            if (images != null && images.size() == 3) {
                if (imageWidth == -1) {
                    imageWidth = ScreenUtils.getScreenWidthPx();
                }
                if (imageHeight == -1) {
                    imageHeight = ScreenUtils.getScreenWidthPx() >> 1;
                }

                // The count comes from the views, not the images, so it must not exceed three.
                int size = imageViews.size();
                for (int i = 0; i < size; i++) {
                    Image image = s.images.get(i);
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(0 == i ? image.picUrl : image.pic320Url))
                            .setResizeOptions(0 == i ? new ResizeOptions(imageWidth, imageHeight) : null)
                            .build();
                    imageViews.get(i).setUri(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Defers to the base class's isNeedShowTag check.
     */
    @Override
    public void updateViews() {
        isNeedShowTag();
    }

    @Override
    public void resetViews() {

    }

    @Override
    public void refreshViews() {

    }

    @Override
    public int getDisplayImageSize() {
        return 3;
    }
}
