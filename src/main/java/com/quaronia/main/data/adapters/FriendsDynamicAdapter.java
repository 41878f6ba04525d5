/*
 * Recycler adapter that uses each IndexedItem's getPosition value as its view type and hands that
 * value to FeedItemViewFactory to build the matching feed view. The constructor keeps nothing from
 * its context.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.data.jsonmodels.FriendsDynamic;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.FeedItemViewFactory;

public class FriendsDynamicAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    /**
     * Returns true when no show has the NORMAL type, including when shows is empty. The loop stops
     * at the first NORMAL show.
     */
    private boolean hasNoNormalItems(FriendsDynamic dynamic) {
        for(int i = 0; i < dynamic.shows.size(); i++) {
            if(dynamic.shows.get(i).type == ShowTypes.NORMAL) {
                return false;
            }
        }

        return true;
    }

    public FriendsDynamicAdapter(Context context) {
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return FeedItemViewFactory.create(parent.getContext(), viewType);
    }
}
