/*
 * Recycler adapter for one sale list. Each cell is a MySaleListView built for the adapter's status
 * and given the shared click listener. Status and listener are read only when cells are created,
 * so they must be set before the list first lays out. getOrderIndex finds the list position of an
 * order by its id.
 */
package com.quaronia.main.shop.sale;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.shop.sale.views.MySaleListView;
import com.quaronia.main.shop.sale.views.MySaleListView_;

public class MySaleListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private MySaleListView.OnSaleClickListener saleClickListener;

    private String status;

    public void setOnSaleClickListener(MySaleListView.OnSaleClickListener saleClickListener) {
        this.saleClickListener = saleClickListener;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        MySaleListView mySaleListView = MySaleListView_.builder(parent.getContext(), status);
        mySaleListView.setOnSaleClickListener(saleClickListener);
        return mySaleListView;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 取订单所属index
     *
     * @param skuId
     * @return
     */
    public int getOrderIndex(String skuId) {
        // Linear scan returning the first match: with ids a, b, c, the id "b" gives 1. An empty
        // list or no match gives -1.
        int size = getItemCount();
        if (size <= 0) {
            return -1;
        } else {
            for (int i = 0; i < size; i++) {
                try {
                    // Items that are not orders throw on the cast; the exception is caught and
                    // printed, and the scan goes on.
                    MySaleListData.Order info = (MySaleListData.Order) getItem(i).getItem();
                    // TextUtils.equals counts two nulls as equal, so a null skuId matches the
                    // first order whose id is null.
                    if (TextUtils.equals(info.id, skuId)) {
                        return i;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
    }
}
