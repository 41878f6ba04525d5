package com.quaronia.common.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.utils.ScreenUtils;

/**
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager: fixed top and
 * bottom gaps, plus left and right offsets shared out by span index so that each item gives up the
 * same total width. Under any other layout manager it sets no offsets.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * All three fields hold values already passed through ScreenUtils.dp2px in the constructor.
     */
    private int horizontalSpacing;
    private int topSpacing;
    private int bottomSpacing;

    /**
     * Each argument is converted once here, so getItemOffsets works only with the converted
     * values.
     */
    public SpaceItemDecoration(int horizontalSpacing, int topSpacing, int bottomSpacing) {
        this.horizontalSpacing = ScreenUtils.dp2px(horizontalSpacing);
        this.topSpacing = ScreenUtils.dp2px(topSpacing);
        this.bottomSpacing = ScreenUtils.dp2px(bottomSpacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Both checks are needed because the span index comes from the item's
        // GridLayoutManager.LayoutParams and the span count comes from the manager; when either
        // check fails, outRect is left as passed in.
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams && parent.getLayoutManager() instanceof GridLayoutManager) {
            int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The whole horizontalSpacing is shared among the columns: one unit is total /
            // (spanCount * (spanCount - 1)), and integer division truncates it.
            int horizontalTotalSpacing = horizontalSpacing;
            // a single column has no horizontal gaps
            int horizontalItemSpacing = spanCount > 1 ? horizontalTotalSpacing / (spanCount * (spanCount - 1)) : 0;
            // The item at span index p gets p units on the left and spanCount-1-p units on the
            // right, so each item gets spanCount-1 units in all. For 24px over 3 columns the unit
            // is 4, giving left/right of 0/8, 4/4 and 8/0, so each inner gap is 12.
            outRect.left = horizontalItemSpacing * position;
            outRect.right = horizontalItemSpacing * (spanCount - 1 - position);
            // Top and bottom gaps are the same for every row, so adjacent rows are separated by
            // bottomSpacing plus topSpacing.
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        }
    }
}
