/*
 * Adapter for the category tab list that tracks one selected tab. update swaps in new items and an
 * empty selection map. Binding sets each tab's selected state from that map and attaches a click
 * handler that selects the tab and then passes its position to the listener.
 */
package com.quaronia.main.shop.category;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.category.views.CategoryTabView;
import com.quaronia.main.shop.category.views.CategoryTabView_;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.views.ViewWrapper;

import java.util.List;

public class SkuCategoryTabAdapter extends RecyclerViewAdapterBase<SkuCategoryEntity.CategoryItem, CategoryTabView> {

    /**
     * Maps each position to a selected flag. It is null until the first update, and binding reads
     * it, so update must come before any bind.
     */
    private SparseBooleanArray selectedItems;

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    @Override
    protected CategoryTabView onCreateItemView(ViewGroup parent, int viewType) {
        CategoryTabView view = CategoryTabView_.build(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void onItemClicked(int pos, View view) {
        setItemSelected(pos);

        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
    }

    /**
     * Does nothing before the first update. It clears every true entry, marks pos and rebinds all
     * rows, so at most one tab shows as selected.
     */
    public void setItemSelected(int pos) {
        if (selectedItems == null) {
            return;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                selectedItems.put(selectedItems.keyAt(i), false);
            }
        }
        selectedItems.put(pos, true);

        notifyDataSetChanged();
    }

    @Override
    public void update(List<SkuCategoryEntity.CategoryItem> models) {
        // A new map drops the old selection, so callers select again afterwards, as
        // SkuCategoryActivity.updateTabs does.
        selectedItems = new SparseBooleanArray(models.size());
        super.update(models);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<SkuCategoryEntity.CategoryItem, CategoryTabView> holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.getView().setOnClickListener(v -> onItemClicked(position, v));
        // Positions never put into the map read as false, so they show as unselected.
        holder.getView().setSelected(selectedItems.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }
}
