/*
 * Loads a Show's images into the image views the base class holds in imageViews, giving each view
 * the pic320Url of the image at the same index.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

public class NineImgTagView extends MultiBaseView {

    private static final String TAG = NineImgTagView.class.getSimpleName();

    public NineImgTagView(Context context) {
        this(context, null);
    }

    public NineImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineImgTagView(Context context, AttributeSet attrs, int defStyle) {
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
                // The loop runs once per image view. If there are fewer images than views, get(i)
                // throws, the catch ends the loop, and the views already set keep their URIs.
                int size = this.imageViews.size();
                for (int i = 0; i < size; i++) {
                    this.imageViews.get(i)
                            .setUri(Uri.parse(data.images.get(i).pic320Url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
