/*
 * Extends the pager so swiping can be switched off and page changes can animate for a fixed time.
 * With scrolling off, the touch methods return false without calling the pager, so children get
 * the gestures. setChangeTime puts a DurationScroller into the pager's private scroller field by
 * reflection; after that every scroll it starts uses one duration. Exceptions from drawing and
 * touch handling are printed and swallowed.
 */
package com.quaronia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 可停止滑动、设置过渡动画时机
 *
 */
public class ScrollableViewPager extends ViewPager {

    private boolean scrollable = true;

    /**
     * Created in each constructor but used only once setChangeTime installs it; until then the
     * pager keeps its own scroller.
     */
    private final DurationScroller scroller;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new DurationScroller(context);
    }

    public ScrollableViewPager(Context context) {
        super(context);
        scroller = new DurationScroller(context);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 是否可以活动
     *
     */
    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * 设置scrollable为false,使ScrollableViewPager不拦截事件，使children响应滑动事件
     *
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // The && short-circuits, so while scrolling is off the pager never sees the event and
            // never starts a drag.
            return isScrollable() && super.onInterceptTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return isScrollable() && super.onTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void setChangeTime(int duration) {
        try {
            Field mScroller;
            // The field name must match the pager class; if the lookup or assignment throws, the
            // trace is printed and the default scroller stays. Later calls only change the
            // installed instance's duration.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller.setDuration(duration);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DurationScroller extends Scroller {

        private final static int DEFAULT_DURATION = 1500;
        private int duration;

        public DurationScroller(Context context) {
            this(context, DEFAULT_DURATION);
        }

        public DurationScroller(Context context, int duration) {
            this(context, null, duration);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            this(context, interpolator, DEFAULT_DURATION);
        }

        public DurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed in is ignored in favour of the configured one, 1500 ms by
            // default.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Routed through the five-argument form so both entry points use the same duration.
            this.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
