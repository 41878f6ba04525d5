/*
 * Linear layout manager whose smoothScrollToPosition runs a LinearSmoothScroller. The scroller
 * aligns the target item with the start of the list and takes its speed from speedFactor, which
 * the two mode methods rescale by screen density.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private float speedFactor = 0.3f;
    private Context context;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller linearSmoothScroller =
            new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(
                        targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel. With the initial 0.3 on density 3, that is
                    // 0.1 ms. After useNormalScroll it is 0.3 ms, and after useSlowScroll 0.03 ms,
                    // on any density.
                    return speedFactor / displayMetrics.density;
                }

                @Override
                protected int getVerticalSnapPreference() {
                    // Only the vertical preference is overridden.
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void useSlowScroll() {
        speedFactor = 0.03f * context.getResources().getDisplayMetrics().density;
    }

    public void useNormalScroll() {
        speedFactor = 0.3f * context.getResources().getDisplayMetrics().density;
    }
}
