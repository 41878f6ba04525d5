/*
 * Shows recommended-user rows, each a RecommendFriendsItemView created by onCreateItemView; on
 * every bind the row receives the stored action listener and the RECOMMEND_LIST type before the
 * base class binds its item.
 */
package com.quaronia.main.data.adapters;

import android.view.ViewGroup;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.main.views.RecommendFriendsItemView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.List;

public class RecommendNicerAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private RecommendFriendsItemView.RecommendActionListener listener;

    /**
     * The casts rely on onCreateItemView producing only RecommendFriendsItemView rows; the
     * listener is reapplied at each bind, so a later setRecommendFriendsListener reaches rows as
     * they rebind.
     */
    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position, List<Object> payloads) {
        ((RecommendFriendsItemView) holder.getView()).setListener(listener);
        ((RecommendFriendsItemView) holder.getView()).setType(RecommendUserAdapter.RecommendListType.RECOMMEND_LIST);
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return RecommendFriendsItemView_.create(parent.getContext(), null);
    }

    public void setRecommendFriendsListener(RecommendFriendsItemView.RecommendActionListener listener) {
        this.listener = listener;
    }
}
