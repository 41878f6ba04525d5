/*
 * Adapts IndexedItem entries into OrderItemView rows and hands each new row the current
 * order-selection listener.
 */
package com.quaronia.main.shop.kf;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.kf.views.OrderItemView;
import com.quaronia.main.shop.kf.views.OrderItemView_;

public class SelectOrderItemAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private SelectOrderFragment.OrderSelectListener orderSelectListener;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        OrderItemView orderItemView = OrderItemView_.build(parent.getContext());
        // The listener is captured when a row is created, so setOnOrderSelectListener must be
        // called before rows exist; rows made earlier keep the old listener.
        orderItemView.setOnOrderClickListener(orderSelectListener);

        return orderItemView;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's getPosition value.
        return getItem(position).getPosition();
    }

    public void setOnOrderSelectListener(SelectOrderFragment.OrderSelectListener listener) {
        orderSelectListener = listener;
    }
}
