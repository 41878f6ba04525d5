/*
 * Feed list entry that wraps DynamicMoreData; its row view is built by
 * ProfileDynamicTradeMoreView_.buildView.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.profile.view.ProfileDynamicTradeMoreView_;

public class DynamicMoreItem extends FeedListItem<DynamicMoreData> {

    public DynamicMoreItem(DynamicMoreData data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return ProfileDynamicTradeMoreView_.buildView(context);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_FEED_DYNAMIC_MORE; rows of this type are recycled only among themselves.
        return FeedItemType.TYPE_FEED_DYNAMIC_MORE.ordinal();
    }

}
