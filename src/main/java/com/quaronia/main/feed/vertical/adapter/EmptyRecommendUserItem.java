/*
 * Feed list entry that wraps EmptyFeedRecommendUser data and shows it in an
 * EmptyFeedRecomendFriendsView.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.feed.vertical.views.EmptyFeedRecomendFriendsView;

public class EmptyRecommendUserItem extends FeedListItem<EmptyFeedRecommendUser> {

    public EmptyRecommendUserItem(EmptyFeedRecommendUser data) {
        super(data);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_EMPTY_FEED_RECOMMEND_USER; only views of this type are reused for it.
        return FeedItemType.TYPE_EMPTY_FEED_RECOMMEND_USER.ordinal();
    }

    @Override
    public View createView(Context context) {
        return new EmptyFeedRecomendFriendsView(context,null);
    }
}
