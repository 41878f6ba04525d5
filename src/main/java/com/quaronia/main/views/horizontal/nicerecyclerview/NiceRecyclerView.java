/*
 * Snapping horizontal list built on SnappingVelocityRecyclerView, with snapping switched on at
 * construction. It tracks the first child and passes it to c whenever a listener is set and that
 * child changes, both after layout and in l. Scroll requests are posted through HandlerUtils. The
 * horizontal offset is kept in a static field on detach, and an AttachedRestoreRunnable is posted
 * shortly after attach.
 */
package com.quaronia.main.views.horizontal.nicerecyclerview;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AttachedRestoreRunnable;
import unnamed.DelayedScrollRunnable;
import unnamed.HandlerUtils;
import unnamed.ScrollToPositionRunnable;

public class NiceRecyclerView extends SnappingVelocityRecyclerView {
    /**
     * Static, so a single value shared by every instance. It holds the offset recorded at the last
     * detach of any instance and is -1 before the first detach.
     */
    public static int savedPosition = -1;
    private static final String classTag = NiceRecyclerView.class.getSimpleName();
    private View currentChild;
    private NavigationView.a scrollChangeListener;

    public NiceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Also registers the parent's snap layout-change and scroll listeners.
        setSnapEnabled(true);
    }

    public void setOnItemScrollChangeListener(NavigationView.a scrollChangeListener2) {
        scrollChangeListener = scrollChangeListener2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Any exception from the child lookup or from c is printed instead of being thrown out of
        // layout. getChildAt(0) gives null when the list is empty.
        try {
            currentChild = getChildAt(0);
            if (scrollChangeListener != null) {
                c(currentChild);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void l() {
        View child = getChildAt(0);
        // Acts only when the first child differs from the one last seen, so repeated calls with
        // the same leading child do nothing.
        if (scrollChangeListener != null && child != null && child != currentChild) {
            currentChild = child;
            c(currentChild);
        }
    }

    public final void scrollToPosition(int position, String msg) {
        new StringBuilder(" scroll to position =").append(position).append(";\tfrom=").append(msg);
        // -1 is treated as no position and ignored. Any other value is scrolled to on the UI
        // thread.
        if (position != -1) {
            HandlerUtils.runOnUiThread(new ScrollToPositionRunnable(this, position));
        }
    }

    public final void scrollToPositionWithDelay(final int position) {
        // The parent's a gets the position at once, and a second scroll to the same position is
        // posted 10 ms later.
        super.a(position);
        HandlerUtils.postDelayed(new DelayedScrollRunnable(this, position), 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The read happens after the parent's detach handling, and the result overwrites the
        // shared static value.
        savedPosition = getHorizontalOffset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The restore runs 5 ms after this call returns, not during attach itself.
        HandlerUtils.postDelayed(new AttachedRestoreRunnable(this), 5);
    }

    @Override
    public void setFlingPercentage(double percentage) {
        super.setFlingPercentage(percentage);
    }

    public static String getClassTag() {
        return classTag;
    }


}
