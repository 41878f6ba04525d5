/*
 * Feed item holding a list of lives and a title. It builds a FeedLiveRecommendView with that title
 * and reports the TYPE_FEED_LIVE_RECOMMEND ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.views.FeedLiveRecommendView;
import com.quaronia.main.feed.vertical.views.FeedLiveRecommendView_;
import com.quaronia.main.live.data.Live;

import java.util.List;

/**
 * 推荐直播
 */
public class FeedLiveRecommendAdapter2 extends FeedListItem<List<Live>> {

    /**
     * Kept only to be copied onto each view that createView builds.
     */
    private String title;

    public FeedLiveRecommendAdapter2(List<Live> lives, String title) {
        super(lives);
        this.title = title;
    }

    @Override
    public View createView(Context context) {
        FeedLiveRecommendView v = FeedLiveRecommendView_.build(context, null);
        // The title is written straight into the view's public field before the view is returned.
        v.title = title;
        return v;
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_LIVE_RECOMMEND.ordinal();
    }
}
