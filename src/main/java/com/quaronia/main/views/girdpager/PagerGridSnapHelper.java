/*
 * Turns a RecyclerView fling into a whole-page jump for a PagerGridLayoutManager. When a fling's
 * speed passes the shared threshold in PagerGridConfig, onFling asks findTargetSnapPosition for a
 * position on the next or previous page, and snapFromFling hands it to a PagerGridSmoothScroller
 * built on the attached RecyclerView. After scrolling stops, the base SnapHelper uses findSnapView
 * and calculateDistanceToFinalSnap to settle on a page, and both defer to the layout manager.
 * attachToRecyclerView must run before any fling, since onFling and createSnapScroller read the
 * stored view.
 */
package com.quaronia.main.views.girdpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    /**
     * Returns false at each failed step so the RecyclerView falls back to an ordinary fling; true
     * means a smooth scroll toward the target page has started.
     */
    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = this.createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        int targetPosition = this.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Set after the base call, so the field changes only once the base class has accepted the
        // view; onFling reads it for the layout manager and adapter.
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int pos = layoutManager.getPosition(targetView);
        // Defaults to {0, 0}, meaning no extra scroll, for any layout manager other than
        // PagerGridLayoutManager.
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            out = ((PagerGridLayoutManager) layoutManager).calculateDistanceToPosition(pos);
        }
        return out;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        return new PagerGridSmoothScroller(recyclerView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        } else {
            return null;
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int targetPos = RecyclerView.NO_POSITION;
        if (layoutManager != null && layoutManager instanceof PagerGridLayoutManager) {

            PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) layoutManager;
            if (pagerGridLayoutManager.canScrollHorizontally()) {
                // Horizontal layout is checked first, so only the matching axis counts: with a
                // threshold of 1000, velocityX 1500 targets the next page, -1500 the previous one,
                // and 800 leaves NO_POSITION.
                if (velocityX > PagerGridConfig.getFlingThreshold()) {
                    targetPos = pagerGridLayoutManager.findNextPageTargetPosition();
                } else if (velocityX < -PagerGridConfig.getFlingThreshold()) {
                    targetPos = pagerGridLayoutManager.findPreviousPageTargetPosition();
                }
            } else if (pagerGridLayoutManager.canScrollVertically()) {
                if (velocityY > PagerGridConfig.getFlingThreshold()) {
                    targetPos = pagerGridLayoutManager.findNextPageTargetPosition();
                } else if (velocityY < -PagerGridConfig.getFlingThreshold()) {
                    targetPos = pagerGridLayoutManager.findPreviousPageTargetPosition();
                }
            }
        }
        return targetPos;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();

        if (layoutManager == null) {
            return false;
        }

        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        int flingThreshold = PagerGridConfig.getFlingThreshold();
        // Either axis may pass this check, but findTargetSnapPosition then reads only the scroll
        // axis, so a strong vertical fling on a horizontal grid yields NO_POSITION and false.
        return (Math.abs(velocityY) > flingThreshold || Math.abs(velocityX) > flingThreshold) && snapFromFling(layoutManager, velocityX, velocityY);
    }

    /**
     * 设置触发翻页的滚动阈值
     *
     * @param flingThreshold fling阈值
     */
    public void setFlingThreshold(int flingThreshold) {
        PagerGridConfig.setFlingThreshold(flingThreshold);
    }
}
