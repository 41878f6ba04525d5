/*
 * Builds one PromiseSellApplyListItemView for each apply item row. It uses one view type and sets
 * up no listeners, so the base adapter's defaults handle everything else.
 */
package com.quaronia.main.shop.promisesell.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.PromiseSellApplyListData;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyListItemView;
import com.quaronia.main.shop.promisesell.views.PromiseSellApplyListItemView_;

public class PromiseSellApplyListAdapter extends RecyclerViewAdapterBase<PromiseSellApplyListData.PromiseSellApplyItemData, PromiseSellApplyListItemView> {

    @Override
    protected PromiseSellApplyListItemView onCreateItemView(ViewGroup parent, int viewType) {
        return PromiseSellApplyListItemView_.build(parent.getContext());
    }
}
