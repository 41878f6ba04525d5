/*
 * Binds a dot row to a RecyclerViewPager. setViewPager moves this indicator's listener from the
 * old pager to the new one and reads the current position and item count. Each page change then
 * refreshes the count, marks the new position and is forwarded to the listener set here.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;

/**
 * Page dots bound to a RecyclerViewPager: the count comes from its adapter, the current dot
 * follows its page changes, which are passed on to the listener set here.
 */
public class RecyclerViewPagerDotIndicator extends StandaloneIndicator implements PageIndicator {
    private RecyclerViewPager viewPager;
    private RecyclerViewPager.OnPageChangedListener listener;

    public RecyclerViewPagerDotIndicator(Context context) {
        super(context);
    }

    public RecyclerViewPagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(RecyclerViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangedListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangedListener(this);
            currentPage = viewPager.getCurrentPosition();
            // A pager without an adapter gives a count of 0, which draws no dots.
            setCount(viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the dot moves; the bound pager isn't scrolled.
        super.setCurrentItem(item);
    }

    @Override
    public void setOnPageChangeListener(RecyclerViewPager.OnPageChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int oldPosition, int newPosition) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The count is re-read on every page change, so adapter changes show up without
            // another setViewPager. super.setCurrentItem below does the redraw.
            count = viewPager.getAdapter().getItemCount();
        }
        super.setCurrentItem(newPosition);
        if (listener != null) {
            listener.onPageScrolled(oldPosition, newPosition);
        }
    }
}
