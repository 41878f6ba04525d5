/*
 * A RecyclerView adapter for IndexedItem rows whose item views are all OwnRankItemView_ instances
 * built from the parent's context, whatever the view type.
 */
package com.quaronia.main.shop.ownrank;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;

public class MyOwnListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView>{

    @Override
    protected BaseItemView onCreateItemView(ViewGroup viewGroup, int i){
        return OwnRankItemView_.build(viewGroup.getContext());
    }

}
