/*
 * Drives the appraiser home list, made of a header row, history result rows and an empty-history
 * row. The static factories tag beans with a type constant in IndexedItem. getItemViewType returns
 * that tag, and onCreateItemView uses it to pick which panel or row view to create.
 */
package com.quaronia.main.shop.appraiser.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.data.enumerable.AppraiserResultBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraiser.views.AppraiserHomeDataItemView_;
import com.quaronia.main.shop.appraiser.views.AppraiserHomeEmptyHistoryDataView_;
import com.quaronia.main.shop.appraiser.views.AppraiserHomeHeaderPanelView_;

import java.util.ArrayList;
import java.util.List;

public class AppraiserHomeAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Used both as the IndexedItem position and as the RecyclerView view type.
     */
    public static final int TYPE_HEADER = 10;
    public static final int TYPE_HISTORY_DATA = 11;
    public static final int TYPE_EMPTY_HISTORY_DATA = 12;

    public static IndexedItem getHeaderItemData(AppraiserHomeBean data) {
        return new IndexedItem(TYPE_HEADER, data);
    }

    public static IndexedItem getEmptyHistoryItemData(AppraiserHomeBean data) {
        return new IndexedItem(TYPE_EMPTY_HISTORY_DATA, data);
    }

    /**
     * A null list gives an empty list; otherwise there is one TYPE_HISTORY_DATA row per result, in
     * input order.
     */
    public static List<IndexedItem> getHistoryItemDataList(List<AppraiserResultBean> data) {
        List<IndexedItem> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        for (AppraiserResultBean appraiserResultBean : data) {
            list.add(new IndexedItem(TYPE_HISTORY_DATA, appraiserResultBean));
        }

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // The type tag stored at creation, not a list index.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Any unlisted view type returns null.
        BaseItemView view = null;
        switch (viewType) {
            case TYPE_HEADER:
                view = AppraiserHomeHeaderPanelView_.create(parent.getContext());
                break;

            case TYPE_HISTORY_DATA:
                view = AppraiserHomeDataItemView_.create(parent.getContext());
                break;

            case TYPE_EMPTY_HISTORY_DATA:
                view = AppraiserHomeEmptyHistoryDataView_.create(parent.getContext());
                break;

            default:
                break;
        }

        return view;
    }

}
