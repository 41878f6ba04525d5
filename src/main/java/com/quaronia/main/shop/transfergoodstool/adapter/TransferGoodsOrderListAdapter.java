/*
 * Backs the list of imported transfer-goods order items. It builds one TransferGoodsOrderItemView
 * per row, hands each row the current size-click listener, and registers the delete button and
 * container for child clicks. Rows are removed or replaced by matching the item id rather than the
 * object, so a fresh copy of an item still finds its row.
 */
package com.quaronia.main.shop.transfergoodstool.adapter;

import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.shop.transfergoodstool.views.TransferGoodsOrderItemView;
import com.quaronia.main.shop.transfergoodstool.views.TransferGoodsOrderItemView_;

public class TransferGoodsOrderListAdapter extends RecyclerViewAdapterBase<TransferGoodsOrderItemBean, TransferGoodsOrderItemView> {

    private TransferGoodsOrderItemView.OnSizeClickListener sizeClickListener;

    @Override
    protected TransferGoodsOrderItemView onCreateItemView(ViewGroup parent, int viewType) {
        TransferGoodsOrderItemView view = TransferGoodsOrderItemView_.create(parent.getContext());
        // The listener is read when the row is created, so setOnSizeClickListener must be called
        // before rows exist. Views made earlier keep whatever listener was set at that time.
        view.setOnSizeClickListener(sizeClickListener);
        addItemChildClickListener(R.id.tv_delete)
                .addItemChildClickListener(R.id.ll_container);
        return view;
    }

    public void setOnSizeClickListener(TransferGoodsOrderItemView.OnSizeClickListener sizeClickListener) {
        this.sizeClickListener = sizeClickListener;
    }


    /**
     * Does nothing when no row has the same id; otherwise it removes only the first matching row.
     */
    public void removeItemByData(TransferGoodsOrderItemBean item) {
        int position = indexOfItem(item);
        if (position > -1) {
            remove(position);
        }
    }

    public void replaceItem(TransferGoodsOrderItemBean oldItem, TransferGoodsOrderItemBean newItem) {
        int index = indexOfItem(oldItem);
        if (index > -1) {
            // Writes the new item in place and rebinds only that row, so the other rows keep their
            // positions and views.
            items.set(index, newItem);
            notifyItemChanged(index);
        }
    }


    /**
     * Scans the list and returns the index of the first non-null item whose id equals the given
     * item's id. It returns -1 for a null or empty list or when nothing matches; for example, ids
     * [a, b, b] searched with b give 1.
     */
    private int indexOfItem(TransferGoodsOrderItemBean item) {
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                TransferGoodsOrderItemBean temp = items.get(i);
                if (temp != null && temp.id.equals(item.id)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
