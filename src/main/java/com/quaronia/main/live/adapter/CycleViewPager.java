/*
 * ViewPager that scrolls endlessly by wrapping the caller's adapter in LoopPagerAdapter, which
 * adds one padding page at each end. Each padding page mirrors the real page at the far end.
 * PageChangeListener passes every event on to the caller's listener and remembers the selected
 * position. When scrolling stops on a padding page, it jumps without animation to the real page
 * that the padding page mirrors. setAdapter must run before any page events, since the listener
 * reads loopAdapter.
 */
package com.quaronia.main.live.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LoopDataSetObserver;

public class CycleViewPager extends ViewPager {
    /**
     * Set by setAdapter and read by PageChangeListener to find the padded page count.
     */
    private LoopPagerAdapter loopAdapter;

    /**
     * Installed by both constructors and by setOnPageChangeListener, so the loop jump happens even
     * when the caller passes null.
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        private CycleViewPager pager = CycleViewPager.this;
        private ViewPager.OnPageChangeListener listener;
        /**
         * Last selected loop position, updated only in onPageSelected and checked once scrolling
         * goes idle.
         */
        private int position;

        public PageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
            this.listener = onPageChangeListener;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (this.listener != null) {
                this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public final void onPageSelected(int selected) {
            this.position = selected;
            if (this.listener != null) {
                this.listener.onPageSelected(selected);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            if (this.listener != null) {
                this.listener.onPageScrollStateChanged(state);
            }
            // once idle on one of the two padding pages, jump to the real page it mirrors
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // With 3 real pages the loop count is 5. Coming to rest on 4 (a copy of real page
                // 0) jumps to 1, and resting on 0 (a copy of real page 2) jumps to 3. Passing
                // false makes the jump instant, so the user does not see it.
                if (this.position == this.pager.loopAdapter.getCount() - 1) {
                    this.pager.setCurrentItem(1, false);
                } else if (this.position == 0) {
                    this.pager.setCurrentItem(this.pager.loopAdapter.getCount() - 2, false);
                }
            }
        }
    }

    /**
     * Presents the wrapped adapter's pages with one extra page at each end and maps every loop
     * position back to a wrapped position before delegating.
     */
    public final class LoopPagerAdapter extends PagerAdapter {
        private PagerAdapter wrapped;

        public LoopPagerAdapter(PagerAdapter pagerAdapter) {
            this.wrapped = pagerAdapter;
            // Registers an observer on the wrapped adapter so that changes to its data reach this
            // adapter and pager.
            this.wrapped.registerDataSetObserver(new LoopDataSetObserver(this, CycleViewPager.this));
        }

        @Override
        public final int getCount() {
            // Two padding pages in addition to the real ones, so 3 wrapped pages give 5 loop
            // positions.
            return this.wrapped.getCount() + 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return this.wrapped.isViewFromObject(view, obj);
        }

        /**
         * Loop position 0 shows the last page, count + 1 the first, and any other position the
         * page before it.
         */
        private int toWrappedPosition(int position) {
            if (position == 0) {
                position = this.wrapped.getCount() - 1;
            } else if (position == this.wrapped.getCount() + 1) {
                position = 0;
            } else {
                // With 3 wrapped pages, loop positions 0 to 4 map to 2, 0, 1, 2, 0.
                position--;
            }
            return position;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return this.wrapped.instantiateItem(container, toWrappedPosition(position));
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            this.wrapped.destroyItem(container, toWrappedPosition(position), object);
        }
    }

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still installs the wrapping listener, which the loop jump needs.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(this.loopAdapter);
        // Starts on loop position 1, which shows wrapped page 0.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Each call replaces the earlier wrapper, so only the latest caller listener gets events.
        super.setOnPageChangeListener(new PageChangeListener(listener));
    }
}
