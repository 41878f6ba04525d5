/*
 * Adapter for the category grid that chooses an item view by type. Each item's getPosition value
 * is its view type, and onCreateItemView maps 0, 1 and 2 to the category, sub-category and
 * all-products views.
 */
package com.quaronia.main.shop.category;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.category.views.AllProductItemView_;
import com.quaronia.main.shop.category.views.CategoryItemView_;
import com.quaronia.main.shop.category.views.SubCategoryItemView_;

public class SkuCategoryAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // 0: category, 1: sub category, 2: all products
        switch (viewType) {
            case 0:
                return CategoryItemView_.build(parent.getContext());
            case 1:
                return SubCategoryItemView_.build(parent.getContext());
            case 2:
                return AllProductItemView_.build(parent.getContext());
        }

        // Any other view type returns null.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }
}
