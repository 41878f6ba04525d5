/*
 * RecyclerView adapter that reads each IndexedItem's getPosition value as its view type and lets
 * ItemViewFactory turn that into a tips header or a goods row.
 */
package com.quaronia.main.shop.guapresale;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;

public class GuaPresaleListAdater extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    @Override
    public int getItemViewType(int position) {
        IndexedItem indexedItem = getItem(position);
        return indexedItem.getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ItemViewFactory.create(parent.getContext(), viewType);
    }

    private static class ItemViewFactory {

        // 0: tips header, 1: goods item
        static BaseItemView create(Context context, int position) {
            // The fragment tags tips text with 0 and goods with 1; those are the only values
            // handled here, and any other type returns null.
            switch (position) {
                case 0:
                    return new GuaPresaleTipView(context);
                case 1:
                    return GuaPresaleItemView_.build(context);
                default:
                    return null;
            }
        }
    }
}
