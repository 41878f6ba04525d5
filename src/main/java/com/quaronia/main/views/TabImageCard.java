/*
 * Shows a square card of show images: one large image when setData gets one to three shows, or one
 * large image above a row of three small squares when it gets four or more. setData picks the mode
 * and creates the image children. onMeasure sizes them from the card's width, and onLayout places
 * them and loads each child's first image URL from the matching show. setData must run before a
 * layout pass so that the children and the shows list exist.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

public class TabImageCard extends ViewGroup {

    /**
     * Read only by onLayout, which takes the first image of shows 0 to 3, so each of those shows
     * needs at least one image.
     */
    List<Show> shows;
    /**
     * Stays 0 before setData or after an empty list, and then onLayout places nothing.
     */
    int imageCount = 0; // 1 or 4
    /**
     * A raw pixel gap used around the large image and between the small ones; it is not converted
     * from dp.
     */
    int spacing = 10;

    public TabImageCard(Context context) {
        super(context);
    }

    public TabImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // URIs are set during layout, so each layout pass sets each child's URI again.
        if (imageCount == 1) {
            RemoteDraweeView child = (RemoteDraweeView) getChildAt(0);
            child.setUri(Uri.parse(shows.get(0).images.get(0).picUrl));
            child.layout(spacing, spacing, child.getMeasuredWidth() + spacing, child.getMeasuredHeight() + spacing);
        } else if (imageCount == 4) {
            RemoteDraweeView child = (RemoteDraweeView) getChildAt(0);
            child.layout(spacing, spacing, child.getMeasuredWidth() + spacing, child.getMeasuredHeight() + spacing);
            child.setUri(Uri.parse(shows.get(0).images.get(0).picUrl));
            // The small row starts one gap below the large image, whose top is already one gap
            // down.
            int subHeight = spacing * 2 + child.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                RemoteDraweeView c = (RemoteDraweeView) getChildAt(i);
                c.setUri(Uri.parse(shows.get(i).images.get(0).picUrl));
                // For small width 100 and spacing 10: i=1 gives 10..110, i=2 gives 120..220 and
                // i=3 gives 230..330.
                int left = spacing * i + c.getMeasuredWidth() * (i - 1);
                int right = (spacing + c.getMeasuredWidth()) * i;
                c.layout(left, subHeight, right, subHeight + c.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixes this view's measured width first; every size below is derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // Three small squares and four gaps share the width, so with w=340 and spacing 10 each
        // side is (340-40)/3 = 100.
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            lp.width = (w - spacing * 4) / 3;
            lp.height = lp.width;
            c.setLayoutParams(lp);
        }
        if (getChildCount() == 0) {
            setMeasuredDimension(w, w);
            return;
        }
        View c1 = getChildAt(0);
        ViewGroup.LayoutParams lp = c1.getLayoutParams();
        if (imageCount == 4) {
            lp.width = w - spacing * 2;
        } else {

            lp.width = w - spacing * 2;
        }
        if (imageCount == 4) {
            // In four-image mode the large image leaves room for three gaps and one small row: 340
            // - 30 - 100 = 210, so 10+210+10+100+10 fills the 340 height.
            lp.height = w - spacing * 3 - (w - spacing * 4) / 3;
        } else {

            lp.height = w - spacing * 2;
        }
        c1.setLayoutParams(lp);

        // Child sizes were written into the layout params first, so these calls pick them up as
        // exact dimensions.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }


        // The card is always square, whatever the height spec.
        setMeasuredDimension(w, w);
    }

    public void setData(List<Show> shows) {
        this.shows = shows;
        // Sizes 1 to 3 become 1 and anything above 4 becomes 4: 3 shows give one image, 7 give
        // four. An empty list keeps 0.
        imageCount = shows.size();
        if (shows.size() < 4 && shows.size() > 0) {
            imageCount = 1;
        }
        if (imageCount > 4) {
            imageCount = 4;
        }
        // Earlier image views are dropped, so each call rebuilds the children from scratch.
        removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView view = new RemoteDraweeView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(view);

        }
        invalidate();
    }
}
