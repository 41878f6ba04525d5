/*
 * Decides whether a touch at a given adapter position landed on the visible hide view of that
 * item's card. The first and last visible positions come from the layout manager, the card is
 * found by child index relative to the first position, and the touch's raw screen point is tested
 * against the hide view's on-screen bounds. A hit calls onShowDelete with the card's Show; once
 * the card is found, any other outcome refreshes it instead.
 */
package com.quaronia.main.helpers.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.ShowItemView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;

public class HideTouchHelper {

    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Stays 0 for layout managers other than the three handled types.
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
            // Staggered grids report one first position per span; the smallest real one is used.
            firstVisibleItemPosition = minOf(lastPositions);
        }
        return firstVisibleItemPosition;
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = maxOf(lastPositions);
        } else {
            // Layout managers of other types count every item as visible.
            lastVisibleItemPosition = layoutManager.getItemCount() - 1;
        }
        return lastVisibleItemPosition;
    }


    /**
     * Takes the largest value, so {5, 7} gives 7; an empty array gives Integer.MIN_VALUE.
     */
    private int maxOf(int[] a) {
        int maxValue = Integer.MIN_VALUE;
        for (int i : a) {
            maxValue = Math.max(maxValue, i);
        }
        return maxValue;
    }

    /**
     * Skips NO_POSITION entries from empty spans, so {4, -1, 3} gives 3, and an array holding only
     * NO_POSITION gives NO_POSITION.
     */
    private int minOf(int[] a) {
        int minValue = Integer.MAX_VALUE;
        for (int i : a) {
            if (i != RecyclerView.NO_POSITION) {
                minValue = Math.min(minValue, i);
            }
        }
        return minValue == Integer.MAX_VALUE ? RecyclerView.NO_POSITION : minValue;
    }

    public void handleHideTouch(int position, long sid, MotionEvent motionEvent,
                                RecyclerView.LayoutManager layoutManager, ShowListenerAdapter mListener) {
        // A non-positive id or any missing argument returns at once without refreshing the card.
        if (sid <= 0) {
            return;
        }
        if (mListener == null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        if (motionEvent == null) {
            return;
        }

        int firstVisiblePosition = findFirstVisiblePosition(layoutManager);
        int lastVisiblePosition = findLastVisiblePosition(layoutManager);

        // Positions before the first visible one have no child to look up.
        if (position < firstVisiblePosition) {
            return;
        }
        // The child index is the offset from the first visible position; for example, position 7
        // with first visible 5 reads child 2.
        View view = layoutManager.getChildAt(position - firstVisiblePosition);
        if (view == null || view instanceof ShowItemView == false) {
            return;
        }

        ShowItemView showItemView = (ShowItemView) view;
        Show show = showItemView.getData();
        View tvHide = showItemView.getTvHide();

        boolean hide = false;

        // The card must still hold the Show whose id is sid and show a visible hide view.
        if (position >= firstVisiblePosition
                && position <= lastVisiblePosition
                && show != null
                && show.id == sid
                && tvHide != null
                && tvHide.getVisibility() == View.VISIBLE) {
            final int[] location = new int[2];
            tvHide.getLocationOnScreen(location);
            float tvX = location[0];
            float tvY = location[1];

            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();

            // Inclusive hit box in screen pixels: a hide view at (100, 200) measuring 50x30 takes
            // x from 100 to 150 and y from 200 to 230.
            if (x >= tvX && x <= tvX + tvHide.getMeasuredWidth() && y >= tvY && y <= tvY + tvHide.getMeasuredHeight()) {
                hide = true;
                mListener.onShowDelete(show);
            }
        }


        // Any miss, including a position past the last visible one, refreshes the card.
        if (!hide) {
            showItemView.refresh();
        }
    }

}
