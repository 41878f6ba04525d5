/*
 * Binds gift-ranking rows in a RecyclerView: each IndexedItem's getPosition value is used as its
 * view type. ItemViewFactory builds a view for that type. The stored tab click listener is
 * attached to type-1 rows before the base class binds the item. Call setOnTabClickListener before
 * rows are bound, because a row already on screen only receives the listener when it is bound
 * again.
 */
package com.quaronia.main.coin.adapter;

import android.view.ViewGroup;

import com.quaronia.main.coin.view.RankingBarView;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.ViewWrapper;
import viewfactory.ItemViewFactory;

/**
 * 礼物排行
 */
public class GiftRankingListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private static final String TAG = "GiftRankingListAdapter";

    private ItemViewFactory itemViewFactory = new ItemViewFactory();

    private RankingBarView.TabClickListener onTabClickListener;

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        int itemViewType = this.getItemViewType(position);
        // view type 1 is backed by a RankingBarView
        if(itemViewType == 1
                && this.onTabClickListener != null) {
            ((RankingBarView)holder.itemView).setOnTabClickListener(this.onTabClickListener);
        }

        // The listener is attached before base binding, so the bar already has its click handler
        // once the item data is applied.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own getPosition value becomes the view type, not its index, so items
        // reporting the same value share recycled views of one kind.
        return this.getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the factory receives the item's getPosition
        // value.
        return this.itemViewFactory.create(parent.getContext(), viewType);
    }

    public void setOnTabClickListener(RankingBarView.TabClickListener listener) {
        this.onTabClickListener = listener;
    }
}
