/*
 * A TabLayout whose scrolling can be switched off with setScrollable: while the flag is false,
 * scrollTo calls are dropped and both canScroll checks report false, so neither code nor scroll
 * queries can move the tab strip.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class ScrollableTabLayout extends TabLayout {
    private boolean scrollable = true;

    public ScrollableTabLayout(Context context) {
        super(context);
    }

    public ScrollableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollable) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public boolean canScrollHorizontally(int dir) {
        // The flag is checked first, so the superclass result is consulted only while scrolling is
        // enabled; the flag starts as true.
        return scrollable && super.canScrollHorizontally(dir);
    }

    @Override
    public boolean canScrollVertically(int dir) {
        return scrollable && super.canScrollVertically(dir);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
