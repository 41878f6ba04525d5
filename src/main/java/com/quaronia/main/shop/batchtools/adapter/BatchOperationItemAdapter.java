/*
 * Backs a RecyclerView list of batch buy and sale rows. The static getItemData wraps each
 * BatchOperationItemData in an IndexedItem whose position slot carries a view-type code derived
 * from the data's type string. getItemViewType reads that code back to choose a buy-style or
 * sale-style row view. Rows are later located by sizeId, so replace and delete act on the first
 * row whose sizeId matches. onCreateItemView hands each new view the listener held at that moment,
 * so setOperationListener should be called before rows are created.
 */
package com.quaronia.main.shop.batchtools.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.OperationListener;
import com.quaronia.main.shop.batchtools.views.BatchOperationalBuyItemView;
import com.quaronia.main.shop.batchtools.views.BatchOperationalBuyItemView_;
import com.quaronia.main.shop.batchtools.views.BatchOperationalSaleItemView;
import com.quaronia.main.shop.batchtools.views.BatchOperationalSaleItemView_;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;

import java.util.ArrayList;
import java.util.List;

public class BatchOperationItemAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * View-type codes kept in each IndexedItem's position slot; getTypeCode maps the type strings
     * onto them, and 101 and 102 share the buy view while 103 to 105 share the sale view.
     */
    public static final int TYPE_BID_ITEM = 101;
    public static final int TYPE_BUY_ITEM = 102;
    public static final int TYPE_IMMEDIATELY_SALE_ITEM = 103;
    public static final int TYPE_SALE_ITEM = 104;
    public static final int TYPE_SALE_SHOW_ITEM = 105;

    public OperationListener operationListener;

    /**
     * Converts a whole batch, skipping null entries because the single-item overload returns null
     * for them; null or empty input yields an empty, mutable list rather than null.
     */
    public static List<IndexedItem> getItemData(List<BatchOperationItemData> results) {
        List<IndexedItem> list = new ArrayList<>();
        if (results == null || results.isEmpty()) {
            return list;
        }
        for (BatchOperationItemData data : results) {
            IndexedItem indexedItem = getItemData(data);
            if (indexedItem != null) {
                list.add(indexedItem);
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the index of the first BatchOperationItemData whose sizeId equals
     * the argument, passing over items of other types; it gives -1 for an empty or null id, a null
     * item list, or no match, and with duplicate sizeIds only the earliest row is found.
     */
    private int findPositionById(String sizeId) {
        if (TextUtils.isEmpty(sizeId) || getItems() == null) {
            return -1;
        }
        List<IndexedItem> indexedItems = getItems();
        int size = indexedItems.size();
        for (int i = 0; i < size; i++) {
            IndexedItem indexedItem = indexedItems.get(i);
            if (indexedItem.getItem() instanceof BatchOperationItemData) {
                //通过sizeId找到对应position
                BatchOperationItemData itemData = (BatchOperationItemData) indexedItem.getItem();
                if (sizeId.equals(itemData.sizeId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the type code stored as the IndexedItem's position, not the adapter
        // position.
        return items.get(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Any code other than 101 to 105, such as the -1 from an unrecognised type string, matches
        // no case and leaves itemView null.
        BaseItemView itemView = null;
        switch (viewType) {
            case TYPE_BID_ITEM:
            case TYPE_BUY_ITEM:
                BatchOperationalBuyItemView buyItemView = BatchOperationalBuyItemView_.buildFromContext(parent.getContext());
                buyItemView.setOperationListener(operationListener);
                itemView = buyItemView;
                break;
            case TYPE_IMMEDIATELY_SALE_ITEM:
            case TYPE_SALE_ITEM:
            case TYPE_SALE_SHOW_ITEM:
                BatchOperationalSaleItemView itemView2 = BatchOperationalSaleItemView_.createView(parent.getContext());
                itemView2.setOperationListener(operationListener);
                itemView = itemView2;
                break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * Matching is exact and case-sensitive, e.g. "lockbid" gives 103 and "Lockbid" gives -1; null,
     * empty or unknown strings also give -1.
     */
    private static int getTypeCode(String type) {
        int typeCode = -1;
        if (TextUtils.isEmpty(type)) {
            return typeCode;
        }
        switch (type) {
            case "bid":
                typeCode = TYPE_BID_ITEM;
                break;
            case "purchase":
                typeCode = TYPE_BUY_ITEM;
                break;
            case "lockbid":
                typeCode = TYPE_IMMEDIATELY_SALE_ITEM;
                break;
            case "sale":
                typeCode = TYPE_SALE_ITEM;
                break;
            case "saleshow":
                typeCode = TYPE_SALE_SHOW_ITEM;
                break;
            default:
                break;
        }
        return typeCode;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * 查找当前BatchOperationItemData对应position并替换
     */
    public void replace(BatchOperationItemData data) {
        if (data == null) {
            return;
        }
        // Lookup is by sizeId only, so the new data takes the place of whichever row holds that
        // size, and a size not in the list is ignored rather than added.
        int position = findPosition(data);
        if (position == -1) {
            return;
        }
        // Rewrapping recomputes the type code, so a changed type string can move the row to the
        // other view kind.
        IndexedItem updateData = getItemData(data);
        update(position, updateData);
    }

    /**
     * 查找当前BatchOperationItemData对应position并删除
     */
    public void delete(BatchOperationItemData data) {
        if (data == null) {
            return;
        }
        delete(data.sizeId);
    }

    /***
     * find需要删除的position然后删除
     */
    public void delete(String sizeId) {
        // A null, empty or unknown id resolves to -1 and leaves the list untouched; otherwise only
        // the first matching row is removed.
        int position = findPositionById(sizeId);
        if (position == -1) {
            return;
        }
        remove(position);
    }

    public static IndexedItem getItemData(BatchOperationItemData data) {
        // Null data yields null, which the list overload filters out.
        return data != null ? new IndexedItem<>(getTypeCode(data.type), data) : null;
    }

    private int findPosition(BatchOperationItemData data) {
        return data != null ? findPositionById(data.sizeId) : -1;
    }
}
