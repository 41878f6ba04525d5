/*
 * LinearLayoutManager with a runtime switch that, when off, makes both canScroll queries return
 * false so the RecyclerView does not scroll. When on, the result follows the configured
 * orientation through super.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DynamicScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so scrolling works until it is explicitly disabled.
     */
    private boolean scrollEnabled = true;

    public DynamicScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public DynamicScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public DynamicScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Enables or disables scrolling.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // A vertical list still returns false here even with the flag on, because super decides by
        // orientation.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
