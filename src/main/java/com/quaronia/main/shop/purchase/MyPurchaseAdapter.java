/*
 * RecyclerView adapter for the purchase list that creates MyPurchaseView rows, each given the same
 * order click listener, and can find a row's position by order id.
 */
package com.quaronia.main.shop.purchase;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.MyPurchaseListData;
import com.quaronia.main.shop.purchase.views.MyPurchaseView;
import com.quaronia.main.shop.purchase.views.MyPurchaseView_;

/**
 * 我的求购适配器
 */
public class MyPurchaseAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    /**
     * Copied into each row view when the row is created, so rows created before setOnClickListener
     * is called keep the old listener.
     */
    private MyPurchaseView.OnOrderClickListener onOrderClickListener;

    /**
     * 根据订单id 寻找item的下标
     */
    public int getOrderIndex(String orderId) {
        // Linear scan from the first row; returns the index of the first row whose Order has an
        // equal orderId.
        int count = getItemCount();
        if (count <= 0) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            // A row whose item is not an Order, or is null, throws here; the exception is printed
            // and the scan moves on to the next row.
            try {
                MyPurchaseListData.Order order = (MyPurchaseListData.Order) getItem(i).getItem();
                if (TextUtils.equals(order.orderId, orderId)) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // -1 means no row matched, which is also the result for an empty list.
        return -1;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        MyPurchaseView myPurchaseView = MyPurchaseView_.create(parent.getContext());
        myPurchaseView.setOnOrderClickListener(onOrderClickListener);
        return myPurchaseView;
    }

    public void setOnClickListener(MyPurchaseView.OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }
}
