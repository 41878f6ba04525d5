/*
 * Lists product sizes for batch operations beneath a tips header. getTitleTipsData wraps a tips
 * string as the header row and getSizeListData wraps each SizePrice as a size row, with the type
 * code held in each IndexedItem's position slot. onCreateItemView builds a BatchSizeTipsView for
 * the header and a BatchSizeItemView_ for each size. getSelectItemList later scans the same items
 * and passes over the header because it is not a SizePrice.
 */
package com.quaronia.main.shop.batchtools.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.views.BatchSizeItemView_;
import com.quaronia.main.shop.batchtools.views.BatchSizeTipsView;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量操作获取商品型号adapter，需要包含固定头TitleView
 *
 */
public class BatchOperationSizeAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final int TYPE_TITLE_TIPS = 100;
    public static final int TYPE_SIZE_ITEM = 101;

    public static final String TAG = "BatchOperationSizeAdapter";

    public static List<IndexedItem> getSizeListData(List<SkuBatchOperationInfo.SizePrice> priceList) {
        List<IndexedItem> list = new ArrayList<>();
        if (priceList == null || priceList.isEmpty()) {
            return list;
        }
        for (SkuBatchOperationInfo.SizePrice data : priceList) {
            list.add(new IndexedItem<>(TYPE_SIZE_ITEM, data));
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = null;
        switch (viewType) {
            case TYPE_TITLE_TIPS:
                itemView = new BatchSizeTipsView(parent.getContext());
                break;
            case TYPE_SIZE_ITEM:
                itemView = BatchSizeItemView_.createView(parent.getContext());
                break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * 标题头数据
     */
    public static IndexedItem getTitleTipsData(String tips) {
        return new IndexedItem<>(TYPE_TITLE_TIPS, tips);
    }

    /**
     * 获取选中项
     */
    public List<SkuBatchOperationInfo.SizePrice> getSelectItemList() {
        List<SkuBatchOperationInfo.SizePrice> resultList = new ArrayList<>();
        // Keeps sizes that are enabled and whose selected flag is false; e.g. with three sizes
        // flagged (selected, enabled) as (false, true), (true, true) and (false, false), only the
        // first is returned.
        for (IndexedItem item : items) {
            if (item.getItem() instanceof SkuBatchOperationInfo.SizePrice) {
                SkuBatchOperationInfo.SizePrice sizePrice = (SkuBatchOperationInfo.SizePrice) item.getItem();
                if (!sizePrice.selected && sizePrice.enabled) {
                    resultList.add(sizePrice);
                }
            }
        }
        return resultList;
    }
}
