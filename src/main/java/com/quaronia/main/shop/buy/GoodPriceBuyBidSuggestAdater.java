/*
 * RecyclerView adapter for bid suggestion rows, where each item's getPosition value serves as its
 * view type: 0 makes a suggestion row and 1 an end-of-list row. The status and tab set by the
 * owning fragment are passed into each suggestion row when it is created.
 */
package com.quaronia.main.shop.buy;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.buy.views.MyBidSuggestView_;
import com.quaronia.main.shop.categorysearch.views.EndSearchView_;

public class GoodPriceBuyBidSuggestAdater extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    public static final int TYPE_SUGGEST_ITEM = 0;
    public static final int TYPE_SUGGEST_ITEM_END = 1;

    private String status;
    private String tab;

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent.getContext(), viewType);
    }

    private BaseItemView createItemView(Context context, int viewType) {
        switch (viewType) {
            case TYPE_SUGGEST_ITEM:
                // status and tab are read at creation, so later changes reach only rows created
                // afterwards.
                return MyBidSuggestView_.newInstance(context, status, tab);
            case TYPE_SUGGEST_ITEM_END:
                return EndSearchView_.create(context);
            default:
                // Any other view type yields null.
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
