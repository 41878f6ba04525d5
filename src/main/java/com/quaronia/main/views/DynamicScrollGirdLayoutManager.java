/*
 * GridLayoutManager whose scrolling can be switched off at runtime. While scrollEnabled is false,
 * both canScroll queries report false, so the RecyclerView does not scroll along either axis.
 * Exceptions raised while recycling a child are printed instead of propagated.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DynamicScrollGirdLayoutManager extends GridLayoutManager {

    /**
     * Starts enabled, so the manager behaves like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public DynamicScrollGirdLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DynamicScrollGirdLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DynamicScrollGirdLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Combining the flag with super keeps the orientation rule: a vertical grid still reports
        // false here even while enabled.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Swallows exceptions thrown while recycling a child view.
     */
    @Override
    public void removeAndRecycleViewAt(int index, RecyclerView.Recycler recycler) {
        try {
            super.removeAndRecycleViewAt(index, recycler);
        }catch (Exception e ){
            // Only the stack trace is printed; layout goes on with whatever state the failed
            // recycle left behind.
            e.printStackTrace();
        }
    }
}
