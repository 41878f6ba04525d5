/*
 * Abstract feed item that adds the feed adapter's bindItem contract to the side-slip item base;
 * subclasses supply the binding.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;

import unnamed.FeedAdapter;

/**
 * info流条目
 */
public abstract class SideSlipFeedItem<V> extends IndexShowSideslipItemView
    implements FeedAdapter.ItemView<V> {
    private static final String TAG = SideSlipFeedItem.class.getSimpleName();

    public SideSlipFeedItem(final Context context) {
        super(context);
    }

    @Override
    public abstract void bindItem(V obj);

}
