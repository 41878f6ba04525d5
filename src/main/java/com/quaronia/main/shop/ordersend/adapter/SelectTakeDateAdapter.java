/*
 * Lists pickup dates and times as IndexedItem rows and keeps a single selection among them.
 * setItemCheck clears the flag on every row, sets it on the chosen one and redraws the list. The
 * flag lives in the wrapped bean, either ListBean.checked or ListBean.ItemListBean.selected, and
 * isItemChecked reads it back.
 */
package com.quaronia.main.shop.ordersend.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.ExpressSendDateBean;
import com.quaronia.main.shop.ordersend.views.TakeDateItemView;
import com.quaronia.main.shop.ordersend.views.TakeDateItemView_;

import java.util.List;

public class SelectTakeDateAdapter extends RecyclerViewAdapterBase<IndexedItem, TakeDateItemView> {

    public static final int ITEM_TYPE_DATE = 101;
    public static final int ITEM_TYPE_TIME = 102;

    /**
     * Returns quietly when no items have been set yet.
     */
    private void clearAllChecked() {
        List<IndexedItem> items = this.items;
        if (items == null) {
            return;
        }

        for (IndexedItem item : items) {
            this.setItemChecked(item, false);
        }
    }

    /**
     * Rows wrapping any other item type are left unchanged.
     */
    private void setItemChecked(IndexedItem indexedItem, boolean checked) {
        if (indexedItem.getItem() instanceof ExpressSendDateBean.ListBean) {
            ((ExpressSendDateBean.ListBean) indexedItem.getItem()).checked = checked;
        }

        if (indexedItem.getItem() instanceof ExpressSendDateBean.ListBean.ItemListBean) {
            ((ExpressSendDateBean.ListBean.ItemListBean) indexedItem.getItem()).selected = checked;
        }
    }

    /**
     * Reports false for rows whose item is neither bean type.
     */
    public boolean isItemChecked(IndexedItem indexedItem) {
        if (indexedItem.getItem() instanceof ExpressSendDateBean.ListBean) {
            return ((ExpressSendDateBean.ListBean) indexedItem.getItem()).checked;
        }

        if (indexedItem.getItem() instanceof ExpressSendDateBean.ListBean.ItemListBean) {
            return ((ExpressSendDateBean.ListBean.ItemListBean) indexedItem.getItem()).selected;
        }
        return false;
    }

    /**
     * Out-of-range positions, such as 3 in a list of three items or -1, return before clearing, so
     * the current choice stays. For position 1 in three items, rows 0 and 2 end up false and row 1
     * true.
     */
    public void setItemCheck(int position) {
        if (this.items == null) {
            return;
        }
        if (position < 0 || this.items.size() <= position) {
            return;
        }
        this.clearAllChecked();
        this.setItemChecked(items.get(position), true);
        // The whole list is redrawn because clearing may have changed any row, not only the new
        // one.
        this.notifyDataSetChanged();
    }

    @Override
    protected TakeDateItemView onCreateItemView(ViewGroup parent, int viewType) {
        return TakeDateItemView_.build(parent.getContext());
    }

    public interface OnDateSelectedListener {
        void onDateSelected(IndexedItem indexedItem, int childSelectedIndex);
    }
}
