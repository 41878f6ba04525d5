/*
 * Untyped feed item that builds a FeedRecommendEmptyPageView_ and reports the
 * TYPE_FEED_RECOMMEND_EMPTY_PAGE ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedRecommendEmptyPageView_;

public class FeedRecommendEmptyPageAdapter extends FeedListItem {
    public FeedRecommendEmptyPageAdapter(Object data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        // The data object is not used when the view is built.
        return FeedRecommendEmptyPageView_.build(context, null);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_RECOMMEND_EMPTY_PAGE.ordinal();
    }
}
