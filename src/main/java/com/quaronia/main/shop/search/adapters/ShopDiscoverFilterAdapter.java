/*
 * Supplies the cells of a filter list shown in a staggered grid, choosing one of three item views
 * from a per-item type code. getItemViewType reads that code from each IndexedItem's
 * getPosition(), onCreateItemView turns it into a view, and onBindViewHolder lets the base class
 * bind the data before stretching title rows (code 0) across every column.
 */
package com.quaronia.main.shop.search.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.search.itemviews.ShopFilterBrandItemView_;
import com.quaronia.main.shop.search.itemviews.ShopFilterCategoryItemView_;
import com.quaronia.main.shop.search.itemviews.ShopFilterCategoryTitleView_;
import com.quaronia.main.views.ViewWrapper;

public class ShopDiscoverFilterAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Stays null for any type code other than 0, 1 or 2, and that null is what the method
        // returns.
        BaseItemView itemView = null;
        // 0: category title, 1: category item, 2: brand item
        switch (viewType) {
            case 0:
                itemView = ShopFilterCategoryTitleView_.create(context, null);
                break;
            case 1:
                itemView = ShopFilterCategoryItemView_.create(context, null);
                break;
            case 2:
                itemView = ShopFilterBrandItemView_.create(context, null);
                break;
            default:
                break;
        }
        return itemView;
    }

    private static boolean isTitleViewType(int viewType) {
        return viewType == 0;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);

        // Runs after the base bind; new full-span params replace whatever the title cell held, so
        // a title row spans all columns on every bind.
        if (isTitleViewType(holder.getItemViewType())) {

            // set full span
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's getPosition() value is the view type, not its index in the list; for example
        // an item returning 2 is drawn as a brand cell wherever it sits.
        return getItem(position).getPosition();
    }
}
