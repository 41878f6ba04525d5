/*
 * Supplies rows for the progress center list: the base adapter is typed to
 * ProgressCenterListData.ItemData, and this subclass builds one ProgressCenterItemView per row
 * from the parent's context, ignoring viewType.
 */
package com.quaronia.main.shop.customerservice.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.ProgressCenterListData;
import com.quaronia.main.shop.customerservice.views.ProgressCenterItemView;
import com.quaronia.main.shop.customerservice.views.ProgressCenterItemView_;

/**
 * 进度中心列表适配器
 */
public class ProgressCenterListAdapter extends RecyclerViewAdapterBase<ProgressCenterListData.ItemData, ProgressCenterItemView> {

    @Override
    protected ProgressCenterItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ProgressCenterItemView_.build(parent.getContext());
    }
}
