/*
 * Keeps a dot row in step with a ViewPager. setViewPager moves this indicator's page-change
 * listener from the old pager to the new one, takes the pager's current page and reads the count
 * from its adapter. From then on, the pager's page changes update the current dot and are
 * forwarded to the listener set here, and setCurrentItem moves the pager as well as the dot.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.ui.salvage.RecyclingPagerAdapter;

/**
 * Page dots bound to a ViewPager: the count comes from its adapter (a looping one's real pages),
 * the current dot follows the pager. Page changes are passed on to the listener set here.
 */
public class CirclePageIndicator extends StandaloneIndicator implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Re-binding the same pager returns early, so the listener is never added twice.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // The current page is taken before the count is refreshed, so the first redraw already
            // marks it.
            currentPage = viewPager.getCurrentItem();
        }
        // Also runs with a null pager, which sets the count to 0 and so hides the dots.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Re-reads the page count from the pager's adapter. */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        setCount(adapter != null ? pageCount(adapter) : 0);
    }

    /** The pages to mark: a looping RecyclingPagerAdapter's real pages, not its endless count. */
    private static int pageCount(PagerAdapter adapter) {
        return adapter instanceof RecyclingPagerAdapter ? ((RecyclingPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    @Override
    public void setCurrentItem(int item) {
        // The pager is only moved when it is elsewhere. It then reports onPageSelected, which
        // marks the same dot again.
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        super.setCurrentItem(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // The adapter may have changed size without notifyDataSetChanged being called. The count
        // is set directly and requestLayout re-measures the width, while super.setCurrentItem
        // below does the redraw.
        if (adapter != null && pageCount(adapter) != count) {
            count = pageCount(adapter);
            requestLayout();
        }
        // super is used so the pager isn't told to move to the page it just selected.
        super.setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
