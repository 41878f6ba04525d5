/*
 * HorizontalScrollView whose scrolling and touch handling can be turned off with setCanScroll. It
 * also forwards every scroll position change to one optional listener. While disabled, the view
 * neither intercepts nor consumes touch events, so they pass on to children and parents.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.RequiresApi;

public class DynamicScrollHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangedListener scrollListener;
    /**
     * Shared switch read by all four overrides; it starts as true.
     */
    private boolean scrollEnabled = true;

    public DynamicScrollHorizontalScrollView(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = 21)
    public DynamicScrollHorizontalScrollView(Context context, AttributeSet attrs,
                                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DynamicScrollHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DynamicScrollHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When scrolling is disabled these canScroll queries report false and touch events
        // do not scroll the view.
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled keeps drags from being taken away from child views;
        // short-circuiting also skips super entirely.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, super is never called, so no scrolling or fling starts, and returning
        // false leaves the event unconsumed for the parent.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean can) {
        this.scrollEnabled = can;
    }

    /**
     * Holds a single listener; a later call replaces it, and null removes it.
     */
    public void setScrollViewListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // super runs first so the view's own scroll bookkeeping is updated before the listener is
        // told.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }

    /**
     * Receives the new and previous scroll offsets, in the same order as View.onScrollChanged.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
