/*
 * Adapts IndexedItem lists, using each item's getPosition() as the view type and
 * DiscoverShowViewFactory to build the views. Type 4 views are DiscoverShowView cards that get the
 * show listener and reveal mode once, at creation.
 */
package com.quaronia.main.tagdetail.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.tagdetail.util.DiscoverShowViewFactory;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;

public class TagPhotosAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private DiscoverShowViewFactory itemViewFactory = new DiscoverShowViewFactory();

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = itemViewFactory.createItemView(parent.getContext(), viewType);
        // Because these settings are applied only here, setListener or enableShowViewHideMode
        // called after cards exist only affects cards created later; recycled cards keep their old
        // settings.
        if (viewType == 4) {
            if (showViewListener != null && showViewListener.get() != null) {
                ((DiscoverShowView) view).setShowViewListener(showViewListener.get());
            }
            ((DiscoverShowView) view).setRevealEnabled(showViewHideMode);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItem(position).getPosition();
    }

    public void setListener(ShowListenerAdapter listener) {
        // Held weakly; if the listener is collected before a card is created, that card gets no
        // listener.
        this.showViewListener = new WeakReference<>(listener);
    }

    private WeakReference<ShowListenerAdapter> showViewListener;
    private boolean showViewHideMode;

    public void enableShowViewHideMode(boolean hideMode) {
        this.showViewHideMode = hideMode;
    }
}
