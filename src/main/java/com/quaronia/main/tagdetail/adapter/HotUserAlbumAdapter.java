/*
 * Adapts IndexedItem lists into a staggered grid where each item's getPosition() value is its view
 * type. Type 0 rows are HotUserAlbumTitleView headers stretched across every column, and type 1
 * rows are DiscoverShowView cards. Views come from HotUserAlbumViewFactory. The title and show
 * listeners given to the two setters are pushed onto each row during binding, before the base
 * class binds the item.
 */
package com.quaronia.main.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.tagdetail.util.HotUserAlbumViewFactory;
import com.quaronia.main.tagdetail.view.HotUserAlbumTitleView;
import com.quaronia.main.views.ViewWrapper;

/**
 * 达人主页作品集，adapter封装
 *
 */
public class HotUserAlbumAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Type 0 gets fresh full-span StaggeredGridLayoutManager params on every bind, so the
        // title row spans all columns whatever params a recycled view held before.
        if (getItemViewType(position) == 0) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.getItemView().setLayoutParams(layoutParams);
            // With no listener set, a recycled title view keeps whatever listener it already had.
            if (titleClickListener != null) {
                ((HotUserAlbumTitleView) holder.getItemView()).setOnTitleViewClickListener(titleClickListener);
            }
        }
        if (getItemViewType(position) == 1) {
            if (showViewListener != null) {
                ((DiscoverShowView) holder.getItemView()).setShowViewListener(showViewListener);
            }
        }

        super.onBindViewHolder(holder, position);

    }

    @Override
    public int getItemViewType(int position) {
        // The item's own getPosition() is reused as the view type, so onCreateItemView receives
        // that same value to pick the view, e.g. 0 yields the full-span title row.
        return this.getItem(position).getPosition();
    }

    private HotUserAlbumTitleView.OnTitleViewClickListener titleClickListener;

    private ShowListenerAdapter showViewListener;

    private HotUserAlbumViewFactory itemViewFactory = new HotUserAlbumViewFactory();

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.createItemView(parent.getContext(), viewType);
    }


    public void setOnShowViewListener(ShowListenerAdapter showViewListener) {
        this.showViewListener = showViewListener;
    }

    public void setOnTitleClickListener(HotUserAlbumTitleView.OnTitleViewClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

}
