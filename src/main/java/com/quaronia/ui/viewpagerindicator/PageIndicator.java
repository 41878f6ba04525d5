package com.quaronia.ui.viewpagerindicator;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;

/**
 * An indicator of the pages of a {@link RecyclerViewPager}: bound with setViewPager, it follows
 * the pager's page changes and passes them on to its own listener.
 */
public interface PageIndicator extends RecyclerViewPager.OnPageChangedListener {
    void setViewPager(RecyclerViewPager viewPager);

    void setCurrentItem(int item);

    void setOnPageChangeListener(RecyclerViewPager.OnPageChangedListener listener);
}
