/*
 * Feed item holding a message string that builds a FeedNoContentView_ and reports the
 * TYPE_NO_CONTENT ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedNoContentView_;

public class FeedNoContentAdapter extends FeedListItem<String> {

    public FeedNoContentAdapter(String msg) {
        super(msg);
    }

    @Override
    public View createView(Context context) {
        // The message is not applied to the view here.
        return FeedNoContentView_.build(context, null);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_NO_CONTENT.ordinal();
    }
}
