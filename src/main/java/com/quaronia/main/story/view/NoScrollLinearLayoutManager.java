/*
 * A LinearLayoutManager whose scrolling is fixed on or off when it is built. Each scroll-direction
 * query ANDs that flag with the parent's answer, so false blocks both axes and true keeps the
 * normal behaviour of the chosen orientation.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    
    /**
     * Only the constructors set this, so the choice lasts for the manager's lifetime.
     */
    private boolean scrollEnabled;

    public NoScrollLinearLayoutManager(Context context, boolean scrollEnabled) {
        super(context);
        this.scrollEnabled = scrollEnabled;
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean scrollEnabled) {
        super(context, orientation, reverseLayout);
        this.scrollEnabled = scrollEnabled;
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean scrollEnabled) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both parts must hold, so an enabled vertical manager still answers false here, as the
        // parent does for its non-layout axis.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    
}
