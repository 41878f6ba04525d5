/*
 * Computes per-item spacing for a column grid of search results. For search product, card and
 * second-hand item views it reads the span index from staggered or plain grid layout params, gives
 * the outer edge the full horizontal gap and the inner edge half, and adds a top gap. Feedback
 * views get only the top gap. Both gaps live in fields set by the constructors and setters, and
 * getItemOffsets reads them on each layout pass, so a setter change shows only after the list lays
 * out again.
 */
package com.quaronia.main.shop.search.itemdecoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchCardItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.secondhandlist.views.SHListItemView;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.utils.ScreenUtils;

public class SkuSearchItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The value is ScreenUtils.dp2px(12) computed once when the class loads, and both defaults are
     * equal.
     */
    public static final int DEFAULT_HORIZONTAL_SPACING = ScreenUtils.dp2px(12.0F);
    public static final int DEFAULT_VERTICAL_SPACING = ScreenUtils.dp2px(12.0F);

    /**
     * Current gaps, read afresh on every getItemOffsets call.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public SkuSearchItemDecoration() {
        horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
        verticalSpacing = DEFAULT_VERTICAL_SPACING;
    }

    public SkuSearchItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Stays 0 when the layout params belong to neither grid manager, so such views are treated
        // as the first column.
        int spanIndex = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanIndex();
        }
        int top = 0;
        int left = 0;
        int right = 0;
        // Example with a gap of 36 px: a first-column item gets left 36 and right 18, and any
        // other column gets left 18 and right 36, so two neighbours add up to 36 between them,
        // matching the outer edges.
        if (view instanceof ShopSkuSearchProductItemView
                || view instanceof ShopSkuSearchCardItemView
                || view instanceof SkuDiscoverSHSkuView
                || view instanceof SHListItemView) {
            // the outer side gets the full spacing, the inner side half of it
            if (spanIndex == 0) {
                left = horizontalSpacing;
                right = horizontalSpacing / 2;
            } else {
                // Integer division drops the remainder: a spacing of 25 gives 12 here, so the gap
                // between two columns is 24, not 25.
                left = horizontalSpacing / 2;
                right = horizontalSpacing;
            }
            top = verticalSpacing;
        }

        // feedback
        if (view instanceof SkuFeedbackView) {
            // Only top is set, so feedback views keep zero left and right offsets.
            top = verticalSpacing;
        }

        // Every side of outRect is written, with bottom always 0, so vertical gaps come only from
        // each item's top offset.
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = 0;
    }

    /**
     * Takes effect on the next offset pass; nothing here asks the list to lay out again.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

}
