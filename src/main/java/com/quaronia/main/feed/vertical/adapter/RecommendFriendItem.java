/*
 * Feed list entry that wraps HeaderFriendRecommend data and shows it in a
 * HeaderRecommendFriendView.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.HeaderFriendRecommend;
import com.quaronia.main.feed.vertical.views.HeaderRecommendFriendView;

/**
 * 头部推荐好友
 */
public class RecommendFriendItem extends FeedListItem<HeaderFriendRecommend> {

    public RecommendFriendItem(HeaderFriendRecommend data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return new HeaderRecommendFriendView(context,null);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_RECOMMEND_FRIEND, the key used to reuse views of this row.
        return FeedItemType.TYPE_RECOMMEND_FRIEND.ordinal();
    }
}
