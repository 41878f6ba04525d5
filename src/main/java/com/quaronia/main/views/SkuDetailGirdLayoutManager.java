/*
 * A staggered grid layout manager that can have scrolling switched off and can smooth-scroll to an
 * adapter position. The smooth scroll puts the item's top at the list's top, shifted by a pixel
 * offset. setScrollEnabled stores a flag that both canScroll methods AND with the parent's answer.
 * scrollToPositionSmooth builds a one-off LinearSmoothScroller that takes its direction from this
 * manager and moves at a fixed speed.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SkuDetailGirdLayoutManager extends StaggeredGridLayoutManager {
    private boolean scrollEnabled = true;
    /**
     * Milliseconds per pixel at density 1, divided by the display density in
     * calculateSpeedPerPixel. For example, at density 2 this gives 0.02 ms per pixel, so a 1000 px
     * scroll takes about 20 ms.
     */
    private static final float SPEED_PER_PIXEL = 0.04f;

    public SkuDetailGirdLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * offset is in pixels and is added to the snap-to-start distance. For example, with the item's
     * top at 500 and the list's top at 0, the base value -500 becomes -400 for offset 100. The
     * scroller then moves by 400, leaving the item's top 100 px below the list's top.
     */
    public void scrollToPositionSmooth(RecyclerView recyclerView, final int position, final int offset) {
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroller does not know the layout, so it asks this manager, which can tell
                // which way the target lies.
                return SkuDetailGirdLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return super.calculateDyToMakeVisible(view, snapPreference) + offset;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return SPEED_PER_PIXEL / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    // Failures while recycling a view are only logged
    @Override
    public void removeAndRecycleViewAt(int index, @NonNull RecyclerView.Recycler recycler) {
        try {
            super.removeAndRecycleViewAt(index, recycler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SkuDetailGirdLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Scrolling is allowed only if enabled and the parent also allows it, so a vertical grid still
     * refuses horizontal scrolling.
     */
    public boolean canScrollHorizontally() {
        return (scrollEnabled && super.canScrollHorizontally());
    }

    public boolean canScrollVertically() {
        return (scrollEnabled && super.canScrollVertically());
    }
}
