package com.quaronia.main.live.discover.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.item.SideSlipLiveDiscoverItem;

/**
 * View holder that wraps a live discover item view and binds its data.
 * @param <V> the item data type
 */
public class LiveDiscoverDummyViewHolder<V extends DiscoverItemData> extends RecyclerView.ViewHolder {

    /**
     * the view
     * 
     */
    private SideSlipLiveDiscoverItem<V> item;

    // constructors
    public LiveDiscoverDummyViewHolder(View itemView) {
        super(itemView);
        // itemView must be a SideSlipLiveDiscoverItem, or the cast throws when the holder is
        // created.
        item = (SideSlipLiveDiscoverItem<V>)itemView;
    }

    // methods
    public void bind(V entry) {
        // Binding is delegated to the wrapped item view.
        item.bindData(entry);
    }

    // get private property
    public SideSlipLiveDiscoverItem<V> getItem() {
        return item;
    }

}
