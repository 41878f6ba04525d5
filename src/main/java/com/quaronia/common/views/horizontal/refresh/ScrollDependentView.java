package com.quaronia.common.views.horizontal.refresh;

/**
 * A view that tells a NiceSwipeRefreshLayout whether its content can still scroll up (so a pull
 * scrolls it instead of refreshing).
 */
public interface ScrollDependentView {
    boolean canChildScrollUp();
}
