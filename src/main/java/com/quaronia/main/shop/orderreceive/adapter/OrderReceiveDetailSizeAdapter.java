/*
 * Supplies the size-row views for a RecyclerViewAdapterBase that binds
 * OrderReceiveDetailData.SizeItemData items; all binding and list handling come from the base
 * class.
 */
package com.quaronia.main.shop.orderreceive.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.OrderReceiveDetailData;
import com.quaronia.main.shop.orderreceive.view.OrderReceiveDetailSizeItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderReceiveDetailSizeAdapter extends RecyclerViewAdapterBase<OrderReceiveDetailData.SizeItemData, OrderReceiveDetailSizeItemView> {
    @NotNull
    @Override
    protected OrderReceiveDetailSizeItemView onCreateItemView(@Nullable ViewGroup parent, int viewType) {
        // When the parent is null, the item view is still built, but with a null Context.
        return new OrderReceiveDetailSizeItemView(parent != null ? parent.getContext() : null);
    }
}
