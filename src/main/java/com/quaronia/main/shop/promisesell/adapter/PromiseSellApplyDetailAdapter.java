/*
 * Drives a list with three kinds of rows: a header and a bottom row that both wrap the same detail
 * data, and one row for each size entry. Each row is an IndexedItem whose position field holds the
 * row's type code. The static factories build those rows, getItemViewType reads the code back, and
 * onCreateItemView builds the matching view. Size-row and bottom-row callbacks are routed to a
 * single OperationListener set through setLister. The update methods find a row by its type or by
 * size id and replace it with a new wrapper, while the query methods scan size rows for amounts or
 * read the average price from the bottom row.
 */
package com.quaronia.main.shop.promisesell.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData.ApplySizeInfo;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData.AverageInfo;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailBottomView_;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailHeaderView_;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailSizeItemView;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyDetailSizeItemView_;
import com.quaronia.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class PromiseSellApplyDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final String TAG = "PromiseSellApplyDetailAdapter";

    /**
     * These codes are stored in IndexedItem's position slot, not in the adapter position.
     * onCreateItemView switches on them, so any other code gives a null view.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_SIZE_ITEM = 102;
    public static final int TYPE_BOTTOM = 103;

    /**
     * The size-row and bottom-row callbacks read this field when they fire, not when the view is
     * built. Views created before setLister still reach the latest listener, and a null listener
     * drops the event.
     */
    private OperationListener listener;

    public interface OperationListener {
        void onApplySizeCountChange(ApplySizeInfo info, int position);
        void onApplySizeRemoved(ApplySizeInfo info, int position);
        void onAveragePriceChange(PromiseSellApplyDetailData data, int position);
    }

    /**
     * A null argument gives a null item, so callers must not add the result unchecked.
     */
    public static IndexedItem getHeaderInfo(PromiseSellApplyDetailData data) {
        return data != null ? new IndexedItem<>(TYPE_HEADER, data) : null;
    }

    /**
     * A null or empty list gives an empty list, never null. A null element inside the list is
     * still wrapped as a size row, for example [a, null] gives two rows.
     */
    public static List<IndexedItem> getSizeItemList(List<ApplySizeInfo> sizeInfos) {
        List<IndexedItem> items = new ArrayList<>();
        if (sizeInfos != null && !sizeInfos.isEmpty()) {
            for (ApplySizeInfo info : sizeInfos) {
                items.add(createSizeItem(info));
            }
        }
        return items;
    }

    /**
     * Shared by getSizeItemList and updateSizeInfo, so a replaced row carries the same type code
     * as the original.
     */
    private static IndexedItem createSizeItem(ApplySizeInfo info) {
        return new IndexedItem<>(TYPE_SIZE_ITEM, info);
    }

    public static IndexedItem getBottomInfo(PromiseSellApplyDetailData data) {
        return data != null ? new IndexedItem<>(TYPE_BOTTOM, data) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type code stored in the item's position field. For the row list [header,
        // size, bottom] this gives 101, 102, 103.
        return items.get(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;

        switch (viewType) {
            case TYPE_HEADER:
                view = PromiseSellApplyDetailHeaderView_.build(parent.getContext());
                break;

            case TYPE_SIZE_ITEM:
                view = PromiseSellApplyDetailSizeItemView_.build(parent.getContext());
                ((PromiseSellApplyDetailSizeItemView) view).setOperationListener(new PromiseSellApplyDetailSizeItemView.OperationListener() {

                    @Override
                    public void onDecrease(ApplySizeInfo info, int position) {
                        if (listener != null) {
                            listener.onApplySizeCountChange(info, position);
                        }
                    }

                    @Override
                    public void onIncrease(ApplySizeInfo info, int position) {
                        if (listener != null) {
                            listener.onApplySizeRemoved(info, position);
                        }
                    }
                });
                break;

            case TYPE_BOTTOM:
                view = PromiseSellApplyDetailBottomView_.build(parent.getContext());
                PromiseSellApplyDetailBottomView bottomView = (PromiseSellApplyDetailBottomView) view;
                // The lambda passes through dispatchAveragePriceChange, which does the null check
                // on the listener.
                bottomView.setOnAveragePriceChangeListener((data, position) ->
                        dispatchAveragePriceChange(data, position));
                break;
        }
        // This is null when viewType matches none of the cases above.
        return view;
    }

    private void dispatchAveragePriceChange(PromiseSellApplyDetailData data, int position) {
        if (listener != null) {
            listener.onAveragePriceChange(data, position);
        }
    }

    /**
     * Wraps data in a fresh bottom row and swaps it in at the index found by indexOfBottomInfo.
     * For [header, size, size, bottom], index 3 is replaced. Nothing changes when the list is null
     * or empty, when data is null, or when the index is 0 or -1, because the check requires an
     * index above 0.
     */
    public void updateAveragePriceInfo(PromiseSellApplyDetailData data) {
        if (items != null && !items.isEmpty() && data != null) {
            int bottomIndex = indexOfBottomInfo();
            if (bottomIndex > 0) {
                update(bottomIndex, PromiseSellApplyDetailAdapter.getBottomInfo(data));
            }
        }

    }

    // Falls back to the last index when no bottom item is found.
    public int indexOfBottomInfo() {
        // The result is -1 for a null or empty list. The last index is checked first, then a
        // forward scan runs. For [header, bottom, size], index 2 is not a bottom row, so the loop
        // finds 1.
        int bottomIndex = -1;
        if (items != null && !items.isEmpty()) {
            bottomIndex = items.size() - 1;
            if (getItemViewType(bottomIndex) != TYPE_BOTTOM) {
                for (int index = 0, size = items.size(); index < size; ++index) {
                    if (items.get(index).getPosition() == TYPE_BOTTOM) {
                        bottomIndex = index;
                        break;
                    }
                }
            }
        }
        return bottomIndex;
    }

    /**
     * Compares sizeId only on size rows and returns the first match, or -1. Items must be non-null
     * here; updateSizeInfo checks this before calling.
     */
    private int indexOfSizeItem(int skuId) {
        for (int index = 0, size = items.size(); index < size; ++index) {
            IndexedItem item = items.get(index);
            if (TYPE_SIZE_ITEM == item.getPosition()) {
                if (skuId == ((ApplySizeInfo) item.getItem()).sizeId) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Wraps the given info in a new size row and replaces the row with the same sizeId. A match at
     * index 0 or no match (-1) leaves the list unchanged.
     */
    public void updateSizeInfo(ApplySizeInfo info) {
        if (items != null && !items.isEmpty() && info != null) {
            int index = indexOfSizeItem(info.sizeId);
            if (index > 0) {
                update(index, createSizeItem(info));
            }
        }

    }

    /**
     * Returns the ApplySizeInfo objects held in the rows, not copies made here, in list order.
     * Only rows with an amount above 0 are kept.
     */
    public List<ApplySizeInfo> getSelectSizeInfoList() {
        List<ApplySizeInfo> selectInfoList = new ArrayList<>();
        for (IndexedItem item : items){
            if (TYPE_SIZE_ITEM == item.getPosition()){
                ApplySizeInfo sizeInfo = (ApplySizeInfo) item.getItem();
                if (sizeInfo.amount > 0){
                    selectInfoList.add(sizeInfo);
                }
            }
        }
        return selectInfoList;
    }

    /**
     * Adds up the amounts of the selected rows. For amounts 2, 0 and 3, the 0 row is filtered out
     * and the result is 5.
     */
    public int getApplySellCount() {
        int count = 0;

        List<ApplySizeInfo> sizeInfoList = getSelectSizeInfoList();
        for (ApplySizeInfo info : sizeInfoList) {
            count += info.amount;
        }

        return count;
    }

    /**
     * Gives 0 when the bottom index is 0 or less, when that row's item is not detail data, or when
     * averageInfo is null. Only the index case writes a debug log.
     */
    public int getAveragePrice() {
        int averagePrice = 0;
        int bottomInfoIndex = indexOfBottomInfo();
        if (bottomInfoIndex > 0){
            IndexedItem indexedItem = items.get(bottomInfoIndex);
            if (indexedItem.getItem() instanceof PromiseSellApplyDetailData){
                AverageInfo info = ((PromiseSellApplyDetailData)indexedItem.getItem()).averageInfo;
                if (info != null){
                    averagePrice = info.getPrice();
                }
            }
        }else {
            DebugUtils.log("PromiseSellApplyDetailAdapter,getAveragePrice");
        }
        return averagePrice;
    }

    public void setLister(OperationListener listener) {
        this.listener = listener;
    }
}
