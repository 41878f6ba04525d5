/*
 * Feed list entry that carries a String and builds its row with FeedEmptyHeaderView_.build.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedEmptyHeaderView_;

public class EmptyHeaderItem extends FeedListItem<String> {

    public EmptyHeaderItem(String data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return FeedEmptyHeaderView_.build(context, null);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_EMPTY_HEADER, used as the recycling key.
        return FeedItemType.TYPE_EMPTY_HEADER.ordinal();
    }
}
