/*
 * Feed item for a TextItemInfo that builds a FeedTextItemView and reports the TYPE_FEED_TEXT
 * ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedTextItemView;

import items.TextItemInfo;

public class FeedTextAdapter extends FeedListItem<TextItemInfo> {
    public FeedTextAdapter(TextItemInfo data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        // Built directly with a null attribute set.
        return new FeedTextItemView(context, null);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_TEXT.ordinal();
    }
}
