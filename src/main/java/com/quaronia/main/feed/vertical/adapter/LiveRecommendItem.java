/*
 * Feed list entry that wraps a LiveFriendShare and builds its row with
 * LiveRecommendBigView_.build.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.vertical.views.LiveRecommendBigView_;

/**
 * Package: com.quaronia.main.feed.vertical.adapter
 * <p>
 * Description: feed 流大尺寸的直播推荐item
 * <p>
 */
public class LiveRecommendItem extends FeedListItem<LiveFriendShare> {

    public LiveRecommendItem(LiveFriendShare data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return LiveRecommendBigView_.build(context, null);
    }

    @Override
    public int getViewType() {
        // TYPE_LIVE_RECOMMEND ordinal; ShowFeedFragmentHelper.isCardItem also counts this class as
        // a card item.
        return FeedItemType.TYPE_LIVE_RECOMMEND.ordinal();
    }
}
