/*
 * Chooses which visible list item is active, using visibility percentages from each ListItem.
 * onScroll first passes the first visible position to a ScrollDirectionDetector, which reports
 * back through onScrollDirectionChanged. It keeps the current item while that item's view is still
 * a child and at least ACTIVE_THRESHOLD percent visible; otherwise it recomputes.
 * onScrollStateIdle always recomputes. A change deactivates the old item and activates the new one
 * through the callback; when no child is visible, nothing changes.
 */
package com.quaronia.common.visibility_utils.calculator;

import android.view.View;

import com.quaronia.common.visibility_utils.items.ListItem;
import com.quaronia.common.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.quaronia.common.visibility_utils.scroll_utils.ScrollDirectionDetector;

import java.util.List;

/**
 * Keeps exactly one item of a list active: the most visible one. While scrolling the active
 * item is only replaced once less than ACTIVE_THRESHOLD percent of it shows; when scrolling
 * stops, the most visible item becomes active.
 */
public class SingleListViewItemActiveCalculator implements ScrollDirectionDetector.OnDetectScrollListener {

    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }

    /**
     * Percent compared with getVisibilityPercents: 70 keeps the current item, and 69 triggers a
     * recompute.
     */
    private static final int ACTIVE_THRESHOLD = 70;

    private final Callback<ListItem> callback;
    private List<? extends ListItem> listItems;
    private final ScrollDirectionDetector scrollDirectionDetector = new ScrollDirectionDetector(this);
    /**
     * DOWN until the detector first reports a direction.
     */
    private ScrollDirectionDetector.ScrollDirection scrollDirection = ScrollDirectionDetector.ScrollDirection.DOWN;

    /**
     * -1 with a null view means no item is active.
     */
    private int currentPosition = -1;
    private View currentView;

    @SuppressWarnings("unchecked")
    public SingleListViewItemActiveCalculator(Callback<? extends ListItem> callback, List<? extends ListItem> listItems) {
        // Unchecked cast: the callback only ever receives elements of listItems, so their type
        // must match the callback's type argument.
        this.callback = (Callback<ListItem>) callback;
        this.listItems = listItems;
    }

    public void setListItems(List<? extends ListItem> listItems) {
        this.listItems = listItems;
    }

    public ScrollDirectionDetector.ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    @Override
    public void onScrollDirectionChanged(ScrollDirectionDetector.ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    /** Forgets the active item (without deactivating it), e.g. after the list was replaced. */
    public void resetCurrentItem() {
        currentPosition = -1;
        currentView = null;
    }

    public void onScroll(ItemsPositionGetter getter, int firstVisiblePosition, int visibleItemCount, int scrollState) {
        // The direction is updated first so that ties in the recompute use the latest direction.
        scrollDirectionDetector.onDetectedListScroll(getter, firstVisiblePosition);
        // A view that is no longer a child of the list gives -1 and forces a recompute.
        if (currentPosition >= 0 && currentView != null && indexOf(getter, currentView) >= 0) {
            ListItem current = item(currentPosition);
            if (current != null && current.getVisibilityPercents(currentView) >= ACTIVE_THRESHOLD) {
                return;
            }
        }
        calculateMostVisible(getter);
    }

    public void onScrollStateIdle(ItemsPositionGetter getter, int firstVisiblePosition, int lastVisiblePosition) {
        calculateMostVisible(getter);
    }

    private int indexOf(ItemsPositionGetter getter, View view) {
        return getter.indexOfChild(view);
    }

    private ListItem item(int position) {
        if (listItems == null || position < 0 || position >= listItems.size()) {
            return null;
        }
        return listItems.get(position);
    }

    private void calculateMostVisible(ItemsPositionGetter getter) {
        int first = getter.getFirstVisiblePosition();
        int bestPercents = -1;
        int bestPosition = -1;
        View bestView = null;
        // Child i is taken to be adapter position first + i; children without a matching list item
        // are skipped.
        for (int i = 0; i < getter.getChildCount(); i++) {
            View view = getter.getChildAt(i);
            int position = first + i;
            ListItem item = item(position);
            if (view == null || item == null) {
                continue;
            }
            int percents = item.getVisibilityPercents(view);
            // With ties, a DOWN scroll lets the later child win, while UP keeps the earlier one.
            // For example, two children at 100% give the second when scrolling DOWN and the first
            // when scrolling UP.
            boolean better = percents > bestPercents
                    || (percents == bestPercents && scrollDirection == ScrollDirectionDetector.ScrollDirection.DOWN);
            if (better) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        // If no child is visible, the current item is kept rather than deactivated.
        if (bestPosition < 0 || bestPercents <= 0) {
            return;
        }
        // Same position and same view: no callbacks, so an item is not re-activated on every
        // scroll.
        if (bestPosition == currentPosition && bestView == currentView) {
            return;
        }
        ListItem old = item(currentPosition);
        // The old item is deactivated only if its position still exists in the list and its view
        // is known.
        if (old != null && currentView != null) {
            callback.deactivateCurrentItem(old, currentView, currentPosition);
        }
        currentPosition = bestPosition;
        currentView = bestView;
        // item(bestPosition) is non-null here, because the loop only picks positions that have an
        // item.
        callback.activateNewCurrentItem(item(bestPosition), bestView, bestPosition);
    }
}
