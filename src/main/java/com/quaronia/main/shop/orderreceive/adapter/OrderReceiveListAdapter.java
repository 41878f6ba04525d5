/*
 * Supplies the row views for a RecyclerViewAdapterBase that binds
 * OrderReceiveListData.OrderReceiveListItemData items; all binding and list handling come from the
 * base class.
 */
package com.quaronia.main.shop.orderreceive.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.OrderReceiveListData;
import com.quaronia.main.shop.orderreceive.view.OrderReceiveListItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderReceiveListAdapter extends RecyclerViewAdapterBase<OrderReceiveListData.OrderReceiveListItemData, OrderReceiveListItemView> {
    @NotNull
    @Override
    protected OrderReceiveListItemView onCreateItemView(@Nullable ViewGroup parent, int viewType) {
        // When the parent is null, the item view is still built, but with a null Context.
        return new OrderReceiveListItemView(parent != null ? parent.getContext() : null);
    }
}
