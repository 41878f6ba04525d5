/*
 * Turns trade entrance items into IndexedItem rows tagged with the sub-menu view type, and creates
 * a TradeEntranceSubMenuItemView_ for rows of that type.
 */
package com.quaronia.main.shop.trade.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.TradeEntranceData;
import com.quaronia.main.shop.trade.views.TradeEntranceSubMenuItemView_;

import java.util.ArrayList;
import java.util.List;

public class GoodsTradeV2Adapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    public static final String TAG = GoodsTradeV2Adapter.class.getSimpleName();

    private static final int SUB_MENU_VIEW_TYPE = 101;

    /**
     * Returns an empty list for null or empty input; otherwise one row per entrance, in the same
     * order.
     */
    public static List<IndexedItem> getItemDataList(List<TradeEntranceData.TradeEntranceItem> entrances) {
        List<IndexedItem> itemList = new ArrayList<>();
        if (entrances == null || entrances.isEmpty()) {
            return itemList;
        }

        for (TradeEntranceData.TradeEntranceItem ei : entrances) {
            itemList.add(new IndexedItem(SUB_MENU_VIEW_TYPE, ei));
        }
        return itemList;
    }

    @Override
    public int getItemViewType(final int position) {
        // Uses the item's getPosition value as the view type, so a row gets a view only when that
        // value equals SUB_MENU_VIEW_TYPE.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = null;
        // Any view type other than SUB_MENU_VIEW_TYPE gets a null view.
        switch (viewType) {
            case SUB_MENU_VIEW_TYPE:
                itemView = TradeEntranceSubMenuItemView_.create(parent.getContext());
                break;
            default:
                break;
        }
        return itemView;
    }
}
