/*
 * A ViewPager whose touch paging can be turned off through an optional SwipeGuard. Both touch
 * handlers ask canSwipe first, and the pager behaves as a plain pager when no guard is set.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoSelectViewPager extends ViewPager{
    public PhotoSelectViewPager(Context context) {
        super(context);
    }

    public PhotoSelectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canSwipe()) {
            // Exceptions thrown by the pager's own intercept logic are logged and treated as not
            // intercepting, so the touch stays with the child views.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When swiping is disallowed the super call is skipped, so the pager neither consumes
            // the touch nor pages.
            return canSwipe() && super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean canSwipe() {
        if (this.listener != null) {
            return this.listener.allowSwipe();
        }
        return true;
    }

    public void setListener(SwipeGuard guard) {
        this.listener = guard;
    }


    private SwipeGuard listener;

    public interface SwipeGuard {
        boolean allowSwipe();
    }

    /** A locked pager doesn't page by touch (a guard that allows no swipe); unlocked it pages. */
    public void setLocked(boolean locked) {
        // Unlocking passes null, which also removes any guard set earlier through setListener.
        setListener(locked ? () -> false : null);
    }
}
