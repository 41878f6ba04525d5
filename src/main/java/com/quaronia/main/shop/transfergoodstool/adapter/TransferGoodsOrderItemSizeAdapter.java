/*
 * Supplies the row views for a list of size entries belonging to one transfer-goods order item.
 * Each row, whatever its view type, is an OrderItemSizeItemView built from the parent's context,
 * and binding is left to the shared base adapter.
 */
package com.quaronia.main.shop.transfergoodstool.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.shop.transfergoodstool.views.OrderItemSizeItemView;
import com.quaronia.main.shop.transfergoodstool.views.OrderItemSizeItemView_;

public class TransferGoodsOrderItemSizeAdapter extends RecyclerViewAdapterBase<TransferGoodsOrderItemBean.SizeItemInfo, OrderItemSizeItemView> {


    @Override
    protected OrderItemSizeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return OrderItemSizeItemView_.create(parent.getContext());
    }
}
