/*
 * The four public methods share centerChild. It measures the parent's centre inside its padding
 * and picks the attached child whose centre lies closest along one axis. The position variants
 * then map that child to its adapter position.
 */
package com.quaronia.common.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the child of a RecyclerView that is nearest to its centre line (horizontal or vertical),
 * e.g. the card a snapping list settles on.
 */
public class FeedViewUtils {

    public static View getCenterXChild(RecyclerView recyclerView) {
        return centerChild(recyclerView, true);
    }

    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        View child = getCenterXChild(recyclerView);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    public static View getCenterYChild(RecyclerView recyclerView) {
        return centerChild(recyclerView, false);
    }

    public static int getCenterYChildPosition(RecyclerView recyclerView) {
        View child = getCenterYChild(recyclerView);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    private static View centerChild(RecyclerView recyclerView, boolean horizontal) {
        if (recyclerView == null) {
            return null;
        }
        // The centre lies between the padded edges: a width of 1080 with 40 padding on each side
        // gives (40 + 1080 − 40) / 2 = 540.
        int center = horizontal
                ? (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2
                : (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // getLeft, getRight, getTop and getBottom are layout bounds, so a child's translation
            // is not counted.
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            // The strict comparison keeps the earlier child on a tie; with no attached children
            // the result is null, and the position variants return NO_POSITION.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }
}
