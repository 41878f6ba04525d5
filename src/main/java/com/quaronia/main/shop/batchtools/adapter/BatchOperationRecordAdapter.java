/*
 * Shows batch operation records as a single-type list. getBaseItemDataList tags every record with
 * TYPE_NORMAL and getItemViewType reads that tag back. onCreateItemView builds the same record row
 * view whatever type it receives.
 */
package com.quaronia.main.shop.batchtools.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BatchOperationRecordData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.views.BatchOperationRecordItemView_;

import java.util.ArrayList;
import java.util.List;

public class BatchOperationRecordAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final String TAG = "BatchOperationRecordAdapter";
    public static final int TYPE_NORMAL = 10;

    /**
     * Null input gives an empty list; null entries inside the list are wrapped as they are, not
     * skipped.
     */
    public static List<IndexedItem> getBaseItemDataList(List<BatchOperationRecordData.BatchOperationRecordItemData> datas) {
        List<IndexedItem> indexedItems = new ArrayList<>();
        if (datas != null) {
            for (BatchOperationRecordData.BatchOperationRecordItemData data : datas) {
                IndexedItem indexedItem = new IndexedItem(TYPE_NORMAL, data);
                indexedItems.add(indexedItem);
            }
        }
        return indexedItems;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return BatchOperationRecordItemView_.buildFromContext(parent.getContext());
    }
}
