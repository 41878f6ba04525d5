/*
 * Lays out up to three children side by side as equal squares separated by a gap. Measurement and
 * layout share a cached width and item size. Each value is computed on the first pass that finds
 * it zero and is then kept. Children after the third are not positioned.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DisplayUtils;

public class ShowThumbnailThreeView extends ViewGroup {
    static {
        ShowThumbnailThreeView.class.getSimpleName();
    }

    private int itemSize = 0;

    private int spacing = 0;

    /**
     * Zero means not yet cached. Once a value is set it is kept, so later width changes or
     * setmSpacing calls do not resize the items.
     */
    private int measuredWidth = 0;

    public void setmSpacing(final int spacing) {
        this.spacing = spacing;
    }

    public ShowThumbnailThreeView(final Context context) {
        super(context);
        this.initSpacing();
    }

    public ShowThumbnailThreeView(final Context context, final AttributeSet set) {
        super(context, set);
        this.initSpacing();
    }

    private void initSpacing() {
        this.spacing = DisplayUtils.dp2px(2.0f);
    }

    public ShowThumbnailThreeView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initSpacing();
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        if (this.measuredWidth == 0) {
            this.measuredWidth = this.getMeasuredWidth();
        }
        if (this.itemSize == 0) {
            // For a width of 300 and a spacing of 4, (300 - 8) / 3 = 97 pixels per item.
            this.itemSize = (this.measuredWidth - this.spacing * 2) / 3;
        }
        for (int i = 0, childCount = this.getChildCount(); i < childCount; ++i) {
            final View child = this.getChildAt(i);
            // Left edge of the second child is one item plus one gap; twice that is the third
            // child's left edge.
            final int n5 = this.itemSize + this.spacing;
            final int n6 = n5 * 2;
            switch (i) {
                default: {
                    break;
                }
                case 0: {
                    child.layout(0, 0, this.itemSize, this.itemSize);
                    break;
                }
                case 1: {
                    child.layout(n5, 0, n5 + this.itemSize, this.itemSize);
                    break;
                }
                case 2: {
                    // The third child stretches to the full width and absorbs the pixels lost to
                    // integer division: with a width of 300 it spans 202 to 300, which is 98 wide.
                    child.layout(n6, 0, this.measuredWidth, this.itemSize);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        if (this.measuredWidth == 0) {
            this.measuredWidth = this.getMeasuredWidth();
        }
        if (this.itemSize == 0) {
            this.itemSize = (this.measuredWidth - this.spacing * 2) / 3;
        }
        // Height is one item, so the row is as tall as each square.
        this.setMeasuredDimension(this.measuredWidth, this.itemSize);
    }
}
