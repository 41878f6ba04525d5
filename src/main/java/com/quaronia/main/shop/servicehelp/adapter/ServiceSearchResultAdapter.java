/*
 * RecyclerView adapter over IndexedItem rows that creates a ServiceSearchResultItem_ for each new
 * view holder. The viewType argument is ignored, so every row uses that same view class.
 */
package com.quaronia.main.shop.servicehelp.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.servicehelp.data.SearchHelpData;
import com.quaronia.main.shop.servicehelp.view.ServiceSearchResultItem_;

/**
 * The problems that match a help search, a row each.
 */
public class ServiceSearchResultAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // A new item view is built with the parent's context each time a holder is created.
        return ServiceSearchResultItem_.createInstance(parent.getContext());
    }
}
