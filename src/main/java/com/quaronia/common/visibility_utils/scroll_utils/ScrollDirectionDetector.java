/*
 * Turns successive scroll callbacks into direction changes. onDetectedListScroll compares the
 * first visible position with the one saved by the previous call, and when that is unchanged,
 * compares the top of child 0 instead. The listener hears only when the direction differs from the
 * last one reported. State is kept between calls, so one instance should serve one list.
 */
package com.quaronia.common.visibility_utils.scroll_utils;

import android.view.View;

/**
 * Tells from successive scroll events whether a list moves up or down: by the first visible
 * position, or within the same position by the top of its view.
 */
public class ScrollDirectionDetector {

    public enum ScrollDirection {
        UP, DOWN
    }

    public interface OnDetectScrollListener {
        void onScrollDirectionChanged(ScrollDirection scrollDirection);
    }

    private final OnDetectScrollListener listener;
    private int oldTop;
    /**
     * -1 before the first call, so a first call with any position of 0 or more is taken as
     * scrolling down.
     */
    private int oldFirstVisibleItem = -1;
    /**
     * Null until the first report, so the first detected direction always reaches the listener.
     */
    private ScrollDirection oldScrollDirection = null;

    public ScrollDirectionDetector(OnDetectScrollListener listener) {
        this.listener = listener;
    }

    public void onDetectedListScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem) {
        View view = itemsPositionGetter.getChildAt(0);
        // With no attached child, the top is taken as 0.
        int top = view == null ? 0 : view.getTop();
        if (firstVisibleItem == oldFirstVisibleItem) {
            // Same first item: its view moving lower (top from -40 to -10) means the content is
            // pulled down, reported as UP; an unchanged top reports nothing.
            if (top > oldTop) {
                onScrollUp();
            } else if (top < oldTop) {
                onScrollDown();
            }
        } else if (firstVisibleItem < oldFirstVisibleItem) {
            onScrollUp();
        } else {
            onScrollDown();
        }
        oldTop = top;
        oldFirstVisibleItem = firstVisibleItem;
    }

    private void onScrollDown() {
        if (oldScrollDirection != ScrollDirection.DOWN) {
            oldScrollDirection = ScrollDirection.DOWN;
            listener.onScrollDirectionChanged(ScrollDirection.DOWN);
        }
    }

    private void onScrollUp() {
        if (oldScrollDirection != ScrollDirection.UP) {
            oldScrollDirection = ScrollDirection.UP;
            listener.onScrollDirectionChanged(ScrollDirection.UP);
        }
    }
}
