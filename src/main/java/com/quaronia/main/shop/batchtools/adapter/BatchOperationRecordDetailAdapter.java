/*
 * Lays out a batch record detail screen from two kinds of rows: a title block built from
 * DetailInfoBean and ordinary detail rows built from RecordDetailItemBean. The static helpers tag
 * each datum with TYPE_TITLE_INFO or TYPE_NORMAL, and callers combine the results into the item
 * list. getItemViewType returns that tag so onCreateItemView can pick the matching view.
 */
package com.quaronia.main.shop.batchtools.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.BatchOperationRecordDetailData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.views.BatchOperationRecordDetailItemView_;
import com.quaronia.main.shop.batchtools.views.BatchOperationRecordDetailTitleView_;

import java.util.ArrayList;
import java.util.List;

public class BatchOperationRecordDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final String TAG = "BatchOperationRecordDetailAdapter";

    public static final int TYPE_TITLE_INFO = 100;
    public static final int TYPE_NORMAL = 101;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, final int type) {
        BaseItemView itemView = null;
        // Types other than 100 and 101 match no case and leave itemView null.
        switch (type) {
            case TYPE_TITLE_INFO:
                itemView = BatchOperationRecordDetailTitleView_.buildFromContext(parent.getContext());
                break;
            case TYPE_NORMAL:
                itemView = BatchOperationRecordDetailItemView_.buildFromContext(parent.getContext());
                break;
            default:
                break;
        }
        return itemView;
    }
    
    public static List<IndexedItem> getItemListData(List<BatchOperationRecordDetailData.RecordDetailItemBean> datas) {
        List<IndexedItem> dataList = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (BatchOperationRecordDetailData.RecordDetailItemBean data : datas) {
                dataList.add(new IndexedItem<>(TYPE_NORMAL, data));
            }
        }
        return dataList;
    }

    /**
     * Returns null for null detail info, so a caller must check before adding it to the list;
     * unlike getItemListData, no empty value is substituted.
     */
    public static IndexedItem getTitleInfoData(BatchOperationRecordDetailData.DetailInfoBean detailInfo) {
        return detailInfo != null ? new IndexedItem<>(TYPE_TITLE_INFO, detailInfo) : null;
    }
}
