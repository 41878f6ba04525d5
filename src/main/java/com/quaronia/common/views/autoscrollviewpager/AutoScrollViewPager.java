/*
 * A main-thread handler carries a single pending SCROLL_WHAT message. Each message moves one page
 * with scrollOnce and posts the next, so scrolling runs until stopAutoScroll or detaching removes
 * it. The constructors swap the pager's internal scroller for a DurationScroller by reflection.
 * Each tick sets its factor to the auto value for its own page change, then back to the swipe
 * value for user drags. dispatchTouchEvent pauses the ticks during a touch and decides for each
 * event whether the parent may take the gesture.
 */
package com.quaronia.common.views.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves on by itself every interval ms (a banner). The direction is RIGHT (next
 * page) or LEFT; with cycle set it wraps from the last page to the first. While touched it stops
 * and restarts when released; the slide border mode says what a drag past the first or last page
 * does (NONE, CYCLE to the other end, TO_PARENT lets the parent scroll). The duration factor slows
 * the automatic page change down (e.g. 3.0 takes three times as long).
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * This is the only message sent; sendScrollMessage removes pending ones first, so at most one
     * tick is queued.
     */
    private static final int SCROLL_WHAT = 0;

    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean isBorderAnimation = true;
    private double autoScrollFactor = 1.0;
    private double swipeScrollFactor = 1.0;

    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    private float touchX = 0f;
    private float downX = 0f;
    private DurationScroller scroller;
    /**
     * The next delay is the interval plus the last scroll's length, e.g. interval 1500 and a 900
     * ms page change give 2400 ms. The handler does not check isAutoScroll; stopping relies on
     * removing the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCROLL_WHAT) {
                if (scroller != null) {
                    scroller.setScrollDurationFactor(autoScrollFactor);
                }
                scrollOnce();
                if (scroller != null) {
                    scroller.setScrollDurationFactor(swipeScrollFactor);
                }
                sendScrollMessage(interval + (scroller != null ? scroller.getDuration() : 0));
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void startAutoScroll() {
        // Converts the last duration from the auto factor to the swipe factor. E.g. interval 1500,
        // last duration 600, auto 3.0 and swipe 1.0 give 1500 + 200 = 1700 ms; the sum is
        // truncated to int.
        startAutoScroll((int) (interval + (scroller != null ? scroller.getDuration() / autoScrollFactor * swipeScrollFactor : 0)));
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        sendScrollMessage(delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(SCROLL_WHAT);
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        this.autoScrollFactor = scrollFactor;
    }

    public void setSwipeScrollDurationFactor(double scrollFactor) {
        this.swipeScrollFactor = scrollFactor;
    }

    private void sendScrollMessage(long delayTimeInMills) {
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }

    private void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Reuses ViewPager's own interpolator, so only the duration differs. If either field
            // is missing, scroller stays null, the factors have no effect and the delays leave out
            // the scroll length.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    /** Moves one page in the set direction (wrapping when cycling). */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // With no adapter or fewer than two pages, nothing happens.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }
        // E.g. 5 pages, current 4, RIGHT: next is 5, which wraps to 0 when cycling and otherwise
        // leaves the page as it is. LEFT from 0 gives -1 and wraps to 4.
        int nextItem = direction == LEFT ? --currentItem : ++currentItem;
        if (nextItem < 0) {
            if (isCycle) {
                setCurrentItem(totalCount - 1, isBorderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (isCycle) {
                setCurrentItem(0, isBorderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            // Only a touch that itself stopped the ticks restarts them on UP or CANCEL, so ticks
            // stopped from code stay stopped.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT || slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            touchX = ev.getX();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            // A border drag is one at the first page with the finger moving right or not yet
            // moved. It is also one at the last page with the finger moving left or not yet moved.
            if ((currentItem == 0 && downX <= touchX) || (currentItem == pageCount - 1 && downX >= touchX)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        // Jumps to the mirror page: with 5 pages, page 0 goes to 4 and page 4 to
                        // 0.
                        setCurrentItem(pageCount - currentItem - 1, isBorderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        // Outside a border drag the pager keeps the parent from intercepting, so horizontal moves
        // stay with the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick without clearing isAutoScroll, so reattaching does not restart
        // scrolling by itself.
        handler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }

    /** A Scroller whose page change lasts factor times as long. */
    static class DurationScroller extends Scroller {
        private double scrollFactor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setScrollDurationFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // ViewPager starts its page changes through startScroll. The duration is multiplied
            // and truncated, e.g. 250 ms with factor 3.0 becomes 750 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
