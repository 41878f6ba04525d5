/*
 * Adapts customer service orders into a RecyclerView list with a row type per item and single
 * selection for fake-send complaints. The static factory methods wrap each order in an IndexedItem
 * tagged with one of the TYPE_ constants; getItemViewType reports each item's getPosition() value,
 * and the selection methods compare that value with TYPE_FAKE_SEND_ORDER_ITEM. The selection lives
 * in each order's isChecked flag, so checkFakeSendItem, getCheckedFakeSendItem and
 * hasCheckFakeSendItem read or write the shared order objects rather than separate adapter state.
 */
package com.quaronia.main.shop.customerservice.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.CustomerServiceOrderItemData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.customerservice.views.SelectOrderItemView;
import com.quaronia.main.shop.customerservice.views.SelectOrderItemView_;

import java.util.ArrayList;
import java.util.List;

public class SelectOrderListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Wraps every non-null order as a change-express-number row; null entries are dropped, so the
     * result can be shorter than the input, and a null list throws NullPointerException in the
     * loop.
     */
    public static List<IndexedItem> getChangeExpressNumItem(List<CustomerServiceOrderItemData> items) {
        List<IndexedItem> list = new ArrayList<>();
        for (CustomerServiceOrderItemData item : items) {
            if (item != null) {
                list.add(new IndexedItem(TYPE_CHANGE_EXPRESS_NUM_ITEM, item));
            }
        }
        return list;
    }

    /**
     * Same wrapping as above, tagged as a change-address row.
     */
    public static List<IndexedItem> getChangeAddressOrderItem(List<CustomerServiceOrderItemData> items) {
        List<IndexedItem> list = new ArrayList<>();
        for (CustomerServiceOrderItemData item : items) {
            if (item != null) {
                list.add(new IndexedItem(TYPE_CHANGE_ADDRESS_ORDER_ITEM, item));
            }
        }
        return list;
    }

    /**
     * Same wrapping, tagged as a fake-send row; only rows with this tag are looked at by the
     * selection methods below.
     */
    public static List<IndexedItem> getFakeSendItem(List<CustomerServiceOrderItemData> items) {
        List<IndexedItem> list = new ArrayList<>();
        for (CustomerServiceOrderItemData item : items) {
            if (item != null) {
                list.add(new IndexedItem(TYPE_FAKE_SEND_ORDER_ITEM, item));
            }
        }
        return list;
    }

    public boolean hasCheckFakeSendItem() {
        CustomerServiceOrderItemData data = getCheckedFakeSendItem();
        return data != null;
    }

    /**
     * Makes the order at position the only checked fake-send order: every fake-send flag is
     * cleared first, then the target is set, and the whole list is redrawn. A position outside
     * 0..size-1 leaves nothing checked, e.g. -1 just clears the selection.
     */
    public void checkFakeSendItem(int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (IndexedItem item : items) {
            if (item.getPosition() == TYPE_FAKE_SEND_ORDER_ITEM && item.getItem() instanceof CustomerServiceOrderItemData) {
                CustomerServiceOrderItemData data = (CustomerServiceOrderItemData) item.getItem();
                data.isChecked = false;
            }
        }
        if (position >= 0 && position < items.size()) {
            IndexedItem indexedItem = items.get(position);
            if (indexedItem.getItem() instanceof CustomerServiceOrderItemData) {
                CustomerServiceOrderItemData data = (CustomerServiceOrderItemData) indexedItem.getItem();
                data.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first fake-send order whose isChecked is true, or null when the list is null,
     * empty or has none checked.
     */
    public CustomerServiceOrderItemData getCheckedFakeSendItem() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (IndexedItem item : items) {
            if (item.getPosition() == TYPE_FAKE_SEND_ORDER_ITEM && item.getItem() instanceof CustomerServiceOrderItemData) {
                CustomerServiceOrderItemData data = (CustomerServiceOrderItemData) item.getItem();
                if (data.isChecked) {
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        SelectOrderItemView itemView = null;
        // Both branches build the same view; only fake-send rows are made checkable.
        if (viewType != TYPE_FAKE_SEND_ORDER_ITEM) {
            itemView = SelectOrderItemView_.build(parent.getContext());
        } else {
            itemView = SelectOrderItemView_.build(parent.getContext());
            itemView.setCanChecked(true);
        }
        return itemView;
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        // The row type is the IndexedItem's getPosition() value, 10, 11 or 12 for items built by
        // the factory methods above.
        return items.get(position).getPosition();
    }

    /**
     * Row type codes; they must stay distinct, since view creation and the selection checks tell
     * rows apart by them.
     */
    public static final int TYPE_CHANGE_EXPRESS_NUM_ITEM = 10;

    public static final int TYPE_CHANGE_ADDRESS_ORDER_ITEM = 11;

    public static final int TYPE_FAKE_SEND_ORDER_ITEM = 12;
}
