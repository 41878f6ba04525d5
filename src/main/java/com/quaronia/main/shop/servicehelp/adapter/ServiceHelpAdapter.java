/*
 * RecyclerView adapter over IndexedItem rows that creates a SeviceHelpProblemItem_ for each new
 * view holder. The viewType argument is ignored, so every row uses that same view class.
 */
package com.quaronia.main.shop.servicehelp.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.servicehelp.data.ServiceHelpData;
import com.quaronia.main.shop.servicehelp.view.SeviceHelpProblemItem_;

/**
 * The help centre's categories, one row each with its common problems.
 */
public class ServiceHelpAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // A new item view is built with the parent's context each time a holder is created.
        return SeviceHelpProblemItem_.createInstance(parent.getContext());
    }
}
