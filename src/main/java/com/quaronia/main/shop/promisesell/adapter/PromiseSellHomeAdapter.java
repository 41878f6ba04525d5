/*
 * Builds the promise-sell home list from three kinds of rows: a header wrapping the home data, a
 * title string, and one row per deal entry. The static factories wrap each value in an IndexedItem
 * whose position field holds the type code. getItemViewType returns that code and onCreateItemView
 * builds the matching view. No click or change listeners are attached here.
 */
package com.quaronia.main.shop.promisesell.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;
import com.quaronia.main.shop.promisesell.views.PromiseSellHomeDealDynamicItemView_;
import com.quaronia.main.shop.promisesell.views.PromiseSellHomeDealDynamicListTitleView_;
import com.quaronia.main.shop.promisesell.views.PromiseSellHomeHeaderView_;

import java.util.ArrayList;
import java.util.List;

public class PromiseSellHomeAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * These values also appear in PromiseSellApplyDetailAdapter, but each adapter reads only its
     * own constants in its own switch.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_DEAL_DYNAMIC_ITEM_TITLE = 102;
    public static final int TYPE_DEAL_DYNAMIC_ITEM = 103;


    /**
     * A null argument gives a null item, so callers must check before adding it to the list.
     */
    public static IndexedItem getHeaderData(PromiseSellHomeData data) {
        return data != null ? new IndexedItem<>(TYPE_HEADER, data) : null;
    }

    /**
     * The title is wrapped even when it is null, with no check.
     */
    public static IndexedItem getDealDynamicListTitleData(String title) {
        return new IndexedItem<>(TYPE_DEAL_DYNAMIC_ITEM_TITLE, title);
    }

    /**
     * A null or empty list gives an empty list, and null entries are skipped. For [a, null, b] the
     * result has two rows.
     */
    public static List<IndexedItem> getDealDynamicListData(List<PromiseSellHomeData.DealDynamicBean> listData) {
        List<IndexedItem> items = new ArrayList<>();
        if (listData != null && !listData.isEmpty()) {
            for (PromiseSellHomeData.DealDynamicBean data : listData) {
                if (data != null) {
                    items.add(new IndexedItem<>(TYPE_DEAL_DYNAMIC_ITEM, data));
                }
            }
        }
        return items;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;

        switch (viewType) {
            case TYPE_HEADER:
                view = PromiseSellHomeHeaderView_.create(parent.getContext());
                break;
            case TYPE_DEAL_DYNAMIC_ITEM_TITLE:
                view = PromiseSellHomeDealDynamicListTitleView_.build(parent.getContext());
                break;
            case TYPE_DEAL_DYNAMIC_ITEM:
                view = PromiseSellHomeDealDynamicItemView_.build(parent.getContext());
                break;
        }
        // This is null for any type code other than the three above.
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type code stored in the item, not the adapter position.
        return items.get(position).getPosition();
    }
}
