/*
 * Adapts IndexedItem lists for a staggered grid, using each item's getPosition() as its view type
 * and PersonalTagHeaderViewFactory to build views. Type 0 rows span all columns, and type 1 rows
 * are DiscoverShowView cards that receive the listener from setShowViewListener when bound.
 */
package com.quaronia.main.tagdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.tagdetail.util.PersonalTagHeaderViewFactory;
import com.quaronia.main.views.ViewWrapper;

public class PersonalTagDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private PersonalTagHeaderViewFactory itemViewFactory = new PersonalTagHeaderViewFactory();

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        // The type is read from the holder, i.e. the type it was created with, rather than
        // recomputed from the item.
        int viewType = holder.getItemViewType();
        if(viewType == 0){
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }else if(viewType == 1){
            // Without a listener set, a recycled card keeps any listener it had before.
            if(showViewListener != null){
                ((DiscoverShowView)holder.getItemView()).setShowViewListener(showViewListener);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's getPosition() is the view type, so onCreateItemView and the factory receive
        // the same value.
        return this.getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.createItemView(parent.getContext(), viewType);
    }

    private ShowListenerAdapter showViewListener;

    public void setShowViewListener(ShowListenerAdapter listener){
        this.showViewListener = listener;
    }

    public PersonalTagDetailAdapter(Context contextRef) {

    }
}
