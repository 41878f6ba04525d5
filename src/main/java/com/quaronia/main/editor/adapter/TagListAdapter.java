/*
 * Shows IndexedItem rows as tag list item views and sends taps on Brand items to a
 * BrandClickListener. Binding comes from RecyclerViewAdapterBase; this class only adds the click
 * handling.
 */
package com.quaronia.main.editor.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.editor.view.TagListItemView_;
import com.quaronia.main.views.ViewWrapper;

public class TagListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private BrandClickListener listener;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return TagListItemView_.inflate(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        final IndexedItem item = getItem(position);
        // The click listener is set again on every bind so that it captures the item now shown,
        // since recycled rows would otherwise report their previous item.
        holder.itemView.setOnClickListener(v -> notifyBrandClick(item, v));
    }

    private void notifyBrandClick(IndexedItem indexedItem, View view) {
        if (this.listener != null) {
            // Items whose payload is not a Brand are silently ignored, as are all taps while no
            // listener is set.
            if (indexedItem.getItem() instanceof Brand) {
                Brand brand = (Brand) indexedItem.getItem();
                this.listener.onBrandClick(brand);
            }
        }
    }

    public interface BrandClickListener {
        void onBrandClick(Brand brand);
    }

    public void setItemClickListener(BrandClickListener listener) {
        this.listener = listener;
    }
}
