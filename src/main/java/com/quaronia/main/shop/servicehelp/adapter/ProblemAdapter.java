package com.quaronia.main.shop.servicehelp.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.servicehelp.data.ProblemListData;
import com.quaronia.main.shop.servicehelp.view.ProblemItem_;

/**
 * The problems of one help category, a row each; a row opens the problem's link.
 */
public class ProblemAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ProblemItem_.createInstance(parent.getContext());
    }
}
