/*
 * GridLayoutManager with a scroll switch, exception-swallowing recycling, and a smooth scroll that
 * lands a position at the top with a pixel offset. smoothScrollWithOffset builds a
 * LinearSmoothScroller that snaps the target to the start edge, shifts that result by offset, and
 * sets its own speed. scrollEnabled gates both canScroll queries the same way as the other
 * managers.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicSmoothScrollGirdLayoutManager extends GridLayoutManager {

    private static final float scrollSpeedFactor = 0.15f; //平滑滚动的滑动系数

    private boolean scrollEnabled = true;

    public DynamicSmoothScrollGirdLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only recyclerView's context is used; the scroll is started on this manager. Example: with
     * offset 100 and no padding, the item at position ends with its top 100 px below the list's
     * top edge.
     */
    public void smoothScrollWithOffset(RecyclerView recyclerView, int position, final int offset) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // The base value moves the item's top to the start edge; adding offset pushes it
                // offset pixels further down, and a negative offset pushes it up.
                return super.calculateDyToMakeVisible(view, snapPreference) + offset;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at density 3 this gives 0.15 / 3 = 0.05 ms, so 1,000 px
                // takes about 50 ms.
                return scrollSpeedFactor / displayMetrics.density;
            }
        };
        // The target must be set before startSmoothScroll, which reads it to begin scrolling.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Swallows exceptions thrown while recycling a child view.
     */
    @Override
    public void removeAndRecycleViewAt(int index, @NonNull RecyclerView.Recycler recycler) {
        try {
            // A failure is printed and layout continues.
            super.removeAndRecycleViewAt(index, recycler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Even when enabled, the orientation decides through super.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
