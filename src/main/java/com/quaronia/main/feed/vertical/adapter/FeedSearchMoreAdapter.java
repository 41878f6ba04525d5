/*
 * Untyped feed item that builds a FeedToSearchMoreView and reports the TYPE_FEED_MORE_FRIENDS
 * ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedToSearchMoreView;

public class FeedSearchMoreAdapter extends FeedListItem {
    public FeedSearchMoreAdapter(Object data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return new FeedToSearchMoreView(context, null);
    }

    @Override
    public int getViewType() {
        // Shares the TYPE_FEED_MORE_FRIENDS number with any other item returning that ordinal.
        return FeedItemType.TYPE_FEED_MORE_FRIENDS.ordinal();
    }
}
