/*
 * Finds the adapter positions of the first and last RecyclerView children that lie in, or overlap,
 * the area inside the padding, along the layout manager's scroll axis. Each finder scans the
 * attached children forward or backward through findOneVisibleChild and maps the child it finds to
 * its adapter position, returning -1 when none matches. The layout manager is captured once at
 * construction and shared by every method.
 */
package com.quaronia.ui.helpers;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPositionHelper {

    final RecyclerView recyclerView;

    /**
     * Read once in the constructor, so a layout manager set on the view afterwards is not seen
     * here. If it is null, only getItemCount handles that case.
     */
    final RecyclerView.LayoutManager layoutManager;

    RecyclerPositionHelper(RecyclerView view) {
        recyclerView = view;
        layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Rejects a null view up front with a NullPointerException carrying a message.
     */
    public static RecyclerPositionHelper create(RecyclerView view) {
        if (view == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerPositionHelper(view);
    }

    /**
     * Passes completelyVisible true and acceptPartiallyVisible false, so the scan returns only a
     * child lying wholly inside the padded area. When there is none, the result is -1.
     */
    public int findFirstVisibleItemPosition() {
        final View child = findOneVisibleChild(0, layoutManager.getChildCount(), true, false);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Passes completelyVisible false, so the scan returns the first child that overlaps the padded
     * area at all.
     */
    public int findFirstCompletelyVisibleItemPosition() {
        final View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastVisibleItemPosition() {
        // Scans from the last child index down toward -1. With no children, both ends are -1 and
        // the loop never runs.
        final View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, true, false);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }

    public int findLastCompletelyVisibleItemPosition() {
        final View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
    }


    /**
     * Scans child indices from fromIndex toward toIndex, excluding toIndex. A child is wholly
     * visible when its decorated start and end lie within the padded start and end. It overlaps
     * when it starts before the end and ends after the start. A partial match is kept only as a
     * fallback when acceptPartiallyVisible is set.
     */
    View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                             boolean acceptPartiallyVisible) {
       OrientationHelper helper;
        // The orientation helper measures along the axis that scrolls. Vertical wins when the
        // layout manager reports vertical scrolling; otherwise the helper is horizontal.
        if (layoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // Example: from 4 to -1 gives a step of -1, visiting indices 4, 3, 2, 1 and 0.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Example: with a padded range of 0 to 1000, a child spanning 950 to 1050 overlaps but
            // is not wholly inside.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        // Returns null when no child qualifies, which the callers turn into -1.
        return partiallyVisible;
    }


    /**
     * Reports 0 instead of failing when the view had no layout manager at construction.
     */
    public int getItemCount() {
        RecyclerView.LayoutManager lm = layoutManager;
        return lm == null ? 0 : lm.getItemCount();
    }
}
