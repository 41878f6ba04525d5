/*
 * Lists search results whose rows can differ by type: each IndexedItem's getPosition value serves
 * as its view type, and ItemViewFactory builds the matching view. Rows of type 2 get the stored
 * action listener at each bind before the base class binds the item.
 */
package com.quaronia.main.data.adapters;

import android.view.ViewGroup;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.ItemViewFactory;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.main.views.ViewWrapper;

public class SearchMyFriendsAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    private ItemViewFactory itemViewFactory = new ItemViewFactory();
    private RecommendFriendsItemView.RecommendActionListener listener;

    /**
     * Returns null for any position outside 0 to getItemCount() - 1 instead of throwing.
     */
    @Override
    public IndexedItem getItem(int position) {
        return (position >= 0 && position < getItemCount()) ? this.items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // view type 2 rows are RecommendFriendsItemView
        if (holder.getItemViewType() == 2) {
            ((RecommendFriendsItemView)holder.getView()).setListener(listener);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return (this.items == null ? 0 : this.items.size());
    }

    /**
     * The item's own getPosition value, not the adapter index, picks the view type handed to the
     * factory.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return itemViewFactory.createView(parent.getContext(), viewType);
    }

    public void setRecommendFriendsListener(RecommendFriendsItemView.RecommendActionListener listener) {
        this.listener = listener;
    }
}
