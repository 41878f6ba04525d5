package com.quaronia.common.views.horizontal.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout (a SwipeRefreshLayout) with:
 * <ul>
 * <li>a "depend view" (setStartDependView): a pull only refreshes while that view can't scroll
 * up (a {@link ScrollDependentView} answers for itself);</li>
 * <li>entry refreshing (setEntryAutoRefresh / startRefreshing): shows the spinner also before
 * the first layout; autoRefresh() also calls the refresh listener;</li>
 * <li>setSwipeTouchEnable(false): the spinner is driven from code only.</li>
 * </ul>
 */
public class NiceSwipeRefreshLayout extends SwipeRefreshLayout {

    private View dependView;
    private OnRefreshListener refreshListener;
    private boolean swipeTouchEnable = true;
    private Runnable pendingStart;

    public NiceSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NiceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * SwipeRefreshLayout measures and lays out only its spinner and its first other child (the
     * list); the list's empty view (setEmptyView) or the recycler pages' empty_view_holder added
     * beside it fills the layout too, while not GONE. Other children are left alone, so they
     * can't lie over the list.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), View.MeasureSpec.EXACTLY);
        for (View extra : extraChildren()) extra.measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (View extra : extraChildren()) {
            extra.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + extra.getMeasuredWidth(), getPaddingTop() + extra.getMeasuredHeight());
        }
    }

    private java.util.List<View> extraChildren() {
        java.util.List<View> extras = new java.util.ArrayList<>();
        View target = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) continue;
            if ((target instanceof android.widget.AdapterView && child == ((android.widget.AdapterView<?>) target).getEmptyView()
                    || target != null && child.getId() == com.quaronia.common.R.id.empty_view_holder)
                    && child.getVisibility() != View.GONE) extras.add(child);
            if (target == null) target = child;
        }
        return extras;
    }

    public void setStartDependView(View view) {
        this.dependView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (dependView != null) {
            if (dependView instanceof ScrollDependentView) {
                return ((ScrollDependentView) dependView).canChildScrollUp();
            }
            return dependView.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    public void setSwipeTouchEnable(boolean enable) {
        this.swipeTouchEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeTouchEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeTouchEnable && super.onTouchEvent(ev);
    }

    /** Shows the spinner, also when the layout has not been laid out yet. */
    public void startRefreshing() {
        if (ViewCompat.isLaidOut(this)) {
            setRefreshing(true);
        } else {
            if (pendingStart != null) removeCallbacks(pendingStart);
            pendingStart = new Runnable() {
                @Override
                public void run() {
                    pendingStart = null;
                    setRefreshing(true);
                }
            };
            post(pendingStart);
        }
    }

    /** A stop before the first layout cancels the start still waiting for it (a page loaded first). */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (!refreshing && pendingStart != null) {
            removeCallbacks(pendingStart);
            pendingStart = null;
        }
        super.setRefreshing(refreshing);
    }

    /** Shows the spinner when a screen opens and loads its first page. */
    public void setEntryAutoRefresh() {
        startRefreshing();
    }

    /** As setEntryAutoRefresh, for the feed screens. */
    public void setEntryAutoRefreshForFeed() {
        startRefreshing();
    }

    /** Shows the spinner and calls the refresh listener, as a pull would. */
    public void autoRefresh() {
        startRefreshing();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Sets where the spinner rests while refreshing (pixels from the top). */
    public void setRefresh(int offset) {
        setProgressViewEndTarget(false, offset);
    }

    /** Stops refreshing and hides the spinner. */
    public void reset() {
        setRefreshing(false);
    }
}
