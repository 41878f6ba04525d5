/*
 * Loads a Show's images into the image views the base class holds in imageViews, giving each view
 * the pic320Url of the image at the same index. It stops quietly at the first index that has no
 * image.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

public class NineImgTagWxView extends MultiBaseView {

    private static final String TAG = NineImgTagWxView.class.getSimpleName();

    public NineImgTagWxView(Context context) {
        this(context, null);
    }

    public NineImgTagWxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineImgTagWxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    @Override
    public void resetViews() {

    }

    @Override
    public void refreshViews() {

    }

    @Override
    public int getDisplayImageSize() {
        // Returns 9 to the base class; this view reads images only through imageViews.
        return 9;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void setData(Show data) {
        super.setData(data);
        try {
            if (data.images != null) {
                int size = this.imageViews.size();
                for (int i = 0; i < size; i++) {
                    // The loop returns at the first index past the image list, or at a null image
                    // or view. With 4 images and 9 views, views 0–3 get URIs and the loop returns
                    // at i = 4, leaving views 4–8 unchanged.
                    if ( i >= data.images.size() || data.images.get(i) == null || this.imageViews.get(i) == null) {
                        return;
                    }
                    this.imageViews.get(i)
                            .setUri(Uri.parse(data.images.get(i).pic320Url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
