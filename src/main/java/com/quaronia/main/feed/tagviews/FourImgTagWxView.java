/*
 * Fills the inherited imageViews with the 320-size picture urls of a show's images, up to the
 * first gap in either list, using the base class's initViews and reporting a display image size of
 * 4.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

/**
 * @description 4张以上图片的tagview
 */
public class FourImgTagWxView extends MultiBaseView {

    private static final String TAG = "FourOrMoreImgTagView";

    public FourImgTagWxView(Context context) {
        this(context, null);
    }

    public FourImgTagWxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and style 0 down to this one, so initViews runs
     * exactly once.
     */
    public FourImgTagWxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void setData(Show data) {
        super.setData(data);

        try {
            if (data.images == null) {
                return;
            }

            // The loop is bounded by imageViews.size(), so with 4 views and 6 images only the
            // first 4 images are used. It also stops early at the end of the image list, at a null
            // image or at a null view, leaving the later views unchanged.
            int size = imageViews.size();
            for (int i = 0; i < size; i++) {
                if (i >= data.images.size()
                        || data.images.get(i) == null
                        || imageViews.get(i) == null) {
                    return;
                }
                imageViews.get(i).setUri(Uri.parse(data.images.get(i).pic320Url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshViews() {

    }

    @Override
    public void resetViews() {

    }

    @Override
    public int getDisplayImageSize() {
        return 4;
    }
}
