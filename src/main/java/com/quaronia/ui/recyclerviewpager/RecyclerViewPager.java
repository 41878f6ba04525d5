/*
 * Turns drags and flings into whole-page moves. fling() picks a target from the velocity and the
 * page the drag began on. onScrollStateChanged() records that page when a drag starts, and when
 * scrolling stops, settle() snaps to a page. Every snap goes through smoothScrollToPosition(),
 * which updates currentPosition via changePage() and tells the listeners. Each snap ends in
 * another idle state, which runs settle() again; it stops once the first item's start sits at the
 * padding edge.
 */
package com.quaronia.ui.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages: after a drag or fling it settles on one item, like a ViewPager. A
 * fling moves by as many pages as its velocity times the fling factor gives (at least one); a
 * slow drag changes the page once it passed the trigger offset (a fraction of the item's size).
 * Page changes go to the OnPageChangedListeners.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageScrolled(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private float flingFactor = 0.15f;
    private float triggerOffset = 0.25f;
    private float millisecondsPerInch = 25f;
    private int currentPosition = 0;
    /**
     * Page shown when the current drag began, or -1 when no drag is under way. A fling arriving at
     * the end of a drag counts from this page.
     */
    private int dragStartPosition = -1;

    public RecyclerViewPager(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        listeners.remove(listener);
    }

    /** Scrolls (smoothly) to the page. */
    public void setCurrentItem(int position) {
        smoothScrollToPosition(position);
    }

    private boolean isHorizontal() {
        LayoutManager lm = getLayoutManager();
        // Only a vertical LinearLayoutManager (or subclass) counts as vertical; any other layout
        // manager, or none, is treated as horizontal.
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == HORIZONTAL;
    }

    private int itemCount() {
        Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Out-of-range positions, an empty adapter and a missing layout manager do nothing, so
        // fling() and settle() can pass their clamped targets unchecked.
        if (position < 0 || position >= itemCount() || getLayoutManager() == null) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Scroll speed in ms per pixel: 25 ms per inch at 480 dpi is about 0.052 ms per
                // pixel, so 1000px takes about 52ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
        // The page and its listeners change as the scroll begins, not when it ends.
        changePage(position);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (position >= 0 && position < itemCount()) {
            changePage(position);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int velocity = isHorizontal() ? velocityX : velocityY;
        View child = getChildAt(0);
        // Without a laid-out child, or when the fling is too slow, RecyclerView's own fling runs
        // and settle() snaps once it goes idle.
        if (child == null || Math.abs(velocity) < getMinFlingVelocity()) {
            return super.fling(velocityX, velocityY);
        }
        int size = isHorizontal() ? child.getWidth() : child.getHeight();
        // Pages to move: velocity 8000 px/s, factor 0.15 and a 400px page give 8000 * 0.15 / 400 =
        // 3; any slower fling still moves one page.
        int pages = size <= 0 ? 1 : Math.max(1, (int) (Math.abs(velocity) * flingFactor / size));
        int base = dragStartPosition >= 0 ? dragStartPosition : currentPosition;
        int target = base + (velocity > 0 ? pages : -pages);
        // Kept within the adapter's range; returning true stops RecyclerView's own fling.
        target = Math.max(0, Math.min(itemCount() - 1, target));
        smoothScrollToPosition(target);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragStartPosition = currentPosition;
        } else if (state == SCROLL_STATE_IDLE) {
            settle();
            dragStartPosition = -1;
        }
    }

    /** After a slow drag: goes on to the next page when the drag passed the trigger offset. */
    private void settle() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first == null) {
            return;
        }
        int position = getChildAdapterPosition(first);
        int size = isHorizontal() ? first.getWidth() : first.getHeight();
        int start = isHorizontal() ? first.getLeft() - getPaddingLeft() : first.getTop() - getPaddingTop();
        // If there is nothing to measure, it returns; if the item is already aligned, it only
        // records its page.
        if (position == NO_POSITION || size <= 0 || start == 0) {
            if (position != NO_POSITION && start == 0) {
                changePage(position);
            }
            return;
        }
        int base = dragStartPosition >= 0 ? dragStartPosition : currentPosition;
        // Fraction of the first item scrolled out of view: start -120 on a 400px item gives 0.3.
        float hidden = -start / (float) size;
        int target;
        // Dragged back from the start page: it goes back only if more than triggerOffset of the
        // earlier item shows. From page 3 with item 2 at -300 of 400, 0.25 shows, which is not
        // more than 0.25, so it returns to 3.
        if (position < base) {
            target = (1 - hidden) > triggerOffset ? position : position + 1;
        } else {
            // Dragged forward: it advances once more than triggerOffset is hidden, so 0.3 > 0.25
            // moves from 3 to 4.
            target = hidden > triggerOffset ? position + 1 : position;
        }
        smoothScrollToPosition(Math.max(0, Math.min(itemCount() - 1, target)));
    }

    private void changePage(int position) {
        if (position == currentPosition) {
            return;
        }
        int old = currentPosition;
        currentPosition = position;
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (OnPageChangedListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(old, position);
        }
    }
}
