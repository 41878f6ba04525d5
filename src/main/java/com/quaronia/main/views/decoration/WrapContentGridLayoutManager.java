/*
 * Measures a RecyclerView grid so it can wrap its content. onMeasure steps through the items one
 * row (or one column) at a time and measures one child per step. It adds that child's size along
 * the orientation axis and takes the cross size from the first step. The sum is then replaced
 * under an EXACTLY spec and capped under an AT_MOST height. The childSize array persists between
 * calls, so a step whose measurement throws reuses the last size measured.
 */
package com.quaronia.main.views.decoration;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 解决GridLayoutManager自适应高度问题
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    /**
     * Step size of the measuring loop: one iteration per row in vertical grids, per column in
     * horizontal ones.
     */
    private int spanCount;
    private int[] childSize = new int[2];

    public WrapContentGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode  = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize  = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width      = 0;
        int height     = 0;
        // Example: vertical, 3 spans, 7 items visits index 0, 3 and 6, so height becomes three
        // child heights and width the first child's width.
        for (int index = 0; index < getItemCount(); index = spanCount + index) {
            int widthSpec1 = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            int heightSpec1 = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            int[] childSize = this.childSize;
            try {
                // Always fetches adapter position 0, so each step adds that item's measured size
                // plus margins; the view goes back to the recycler once measured.
                View child = recycler.getViewForPosition(0);
                if (child != null) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec1, this.getPaddingLeft() + this.getPaddingRight(), params.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec1, this.getPaddingTop() + this.getPaddingBottom(), params.height);
                    child.measure(childWidthSpec, childHeightSpec);
                    childSize[0] = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    childSize[1] = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.getOrientation() == OrientationHelper.HORIZONTAL) {
                width += this.childSize[0];
                if (index == 0) {
                    height = this.childSize[1];
                }
            } else {
                height += this.childSize[1];
                if (index == 0) {
                    width = this.childSize[0];
                }
            }
        }

        // Only EXACTLY changes the width; under AT_MOST or UNSPECIFIED the summed width is kept as
        // is, even when it exceeds widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                // Example: three rows of 100 px under AT_MOST 250 gives 250; under AT_MOST 400 it
                // stays 300.
                height = height >= heightSize ? heightSize : height;
                break;
            default:
                break;
        }
        this.setMeasuredDimension(width, height);
    }
}
