/*
 * Fills a two-image feed view from a Show, using each image's 320 version, after the base class
 * binds the show. Views are filled in order. The first missing image, null image or null view ends
 * the method, and any exception is printed and swallowed.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

/**
 * Show 里图片数量为两张到图片
 */
public class TwoImgTagWxView extends MultiBaseView {
    private static int imageWidth = -1;
    private static int imageHeight = -1;

    public TwoImgTagWxView(Context context) {
        this(context, null);

    }

    public TwoImgTagWxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoImgTagWxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle);
    }

    @Override
    public void setData(Show s) {

        super.setData(s);

        try {
            if (s.images != null) {
                int count = imageViews.size();
                for (int i = 0; i < count; i++) {
                    // Ends the loop for all remaining views, not just this one.
                    if (i >= s.images.size() || s.images.get(i) == null || imageViews.get(i) == null) {
                        return;
                    }
                    imageViews.get(i).setUri(Uri.parse(s.images.get(i).pic320Url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateViews() {
    }

    @Override
    public void resetViews() {

    }

    @Override
    public void refreshViews() {

    }

    /**
     * Reports two as this layout's image count.
     */
    @Override
    public int getDisplayImageSize() {
        return 2;
    }

}
