/*
 * Builds order-send record rows as OrderSendRecordItemView and marks their copy and pay children
 * as click targets.
 */
package com.quaronia.main.shop.ordersend.adapter;

import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.ordersend.views.OrderSendRecordItemView;
import com.quaronia.main.shop.ordersend.views.OrderSendRecordItemView_;

public class OrderSendRecordAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final int TYPE_NORMAL = 101;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        OrderSendRecordItemView orderSendRecordItemView = OrderSendRecordItemView_.build(parent.getContext());
        // Registers the copy and pay view ids for child-click handling through the base adapter,
        // with the second call made on the result of the first.
        addItemChildClickListener(R.id.tv_copy)
                .addItemChildClickListener(R.id.tv_pay);
        return orderSendRecordItemView;
    }
}
