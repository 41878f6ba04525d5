/*
 * Supplies the size-row views for a RecyclerViewAdapterBase that binds
 * OrderReceiveListData.SizeItemData items; all binding and list handling come from the base class.
 */
package com.quaronia.main.shop.orderreceive.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.OrderReceiveListData;
import com.quaronia.main.shop.orderreceive.view.OrderReceiveListSizeItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderReceiveListSizeItemAdapter extends RecyclerViewAdapterBase<OrderReceiveListData.SizeItemData, OrderReceiveListSizeItemView> {
    @NotNull
    @Override
    protected OrderReceiveListSizeItemView onCreateItemView(@Nullable ViewGroup parent, int viewType) {
        // When the parent is null, the item view is still built, but with a null Context.
        return new OrderReceiveListSizeItemView(parent != null ? parent.getContext() : null);
    }
}
