/*
 * Fills the inherited imageViews with the 320-size picture urls of a show's images, using the base
 * class's initViews and reporting a display image size of 5.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

/**
 * @description 5张图片的tagview
 */
public class FiveImgTagView extends MultiBaseView {

    public FiveImgTagView(Context context) {
        this(context, null);
    }

    public FiveImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and style 0 down to this one, so initViews runs
     * exactly once whichever constructor is used.
     */
    public FiveImgTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context, attrs, defStyle);
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void setData(Show data) {
        super.setData(data);

        // A null images list leaves the views untouched. Otherwise image i goes to view i, and an
        // exception from a short list or a null entry is printed while the remaining views stay as
        // they were.
        try {
            if (data.images == null) {
                return;
            }

            int size = imageViews.size();
            for (int i = 0; i < size; i++) {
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
        return 5;
    }
}
