/*
 * RecyclerView adapter for IndexedItem entries. Each item's getPosition() value is used as its
 * view type, and type 1 builds a FeedLiveRecommendCardView. Binding goes through the base class,
 * then the stored card click listener is attached to card views.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.views.FeedLiveRecommendCardView;
import com.quaronia.main.feed.views.FeedLiveRecommendCardView_;
import com.quaronia.main.views.ViewWrapper;

public class FeedLiveRecommendAdapter extends
        RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    public static final int TYPE_REC_LIVE = 1;

    private FeedLiveRecommendCardView.LiveCardClickListener liveCardClickListener;

    @Override
    public int getItemViewType(int position) {
        // The item's own getPosition() value is the view type, so only items carrying
        // TYPE_REC_LIVE (1) get a card view.
        return getItem(position).getPosition();
    }

    @Override
    public void onBindViewHolder(
            ViewWrapper<IndexedItem, BaseItemView> holder,
            int position) {
        super.onBindViewHolder(holder, position);
        // The listener is set again on every bind, so a listener set later reaches cards as they
        // rebind; a null listener is passed through unchanged.
        if (holder.getView() instanceof FeedLiveRecommendCardView) {
            ((FeedLiveRecommendCardView) holder.getView()).setLiveCardClickListener(
                liveCardClickListener
            );
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_REC_LIVE:
                return FeedLiveRecommendCardView_.newInstance(parent.getContext());
            default:
                return null;
        }
    }

    public void setLiveCardClickListener(
            FeedLiveRecommendCardView.LiveCardClickListener liveCardClickListener) {
        this.liveCardClickListener = liveCardClickListener;
    }
}
