/*
 * Vertical StaggeredGridLayoutManager with a smooth scroll that lines a target item up with the
 * top and then moves it by a pixel offset, at its own speed per pixel. A flag can turn scrolling
 * off in both directions, and errors while recycling a view at an index are printed and swallowed.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SmoothScrollStaggeredGirdLayoutManager extends StaggeredGridLayoutManager {

    public SmoothScrollStaggeredGirdLayoutManager(int spanCount) {
        super(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }


    public SmoothScrollStaggeredGirdLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Milliseconds per density-independent pixel; calculateSpeedPerPixel divides it by the display
     * density.
     */
    private float speedFactor = 0.04f;

    /**
     * The offset is added to every dy the scroller computes for the target, so the item settles
     * offset pixels away from the top-aligned spot.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, final int position, final int offset) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, which knows whether the target lies before or
                // after the visible items.
                return SmoothScrollStaggeredGirdLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            // offset 是偏移量
            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                int dy = super.calculateDyToMakeVisible(view, snapPreference);
                return dy + offset;
            }

            // 减缓滚动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At density 2.0 this is 0.04 / 2 = 0.02 ms per pixel, so a 1000-pixel scroll
                // takes about 20 ms.
                return speedFactor / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void removeAndRecycleViewAt(int index, RecyclerView.Recycler recycler) {
        // Failures while removing and recycling a child are printed and the layout pass goes on.
        try {
            super.removeAndRecycleViewAt(index, recycler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When false, both scroll checks return false, so the RecyclerView ignores drags and flings in
     * either direction.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
