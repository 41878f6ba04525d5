/*
 * Feed item for a LiveReplay that builds a ProfileDynamicLiveReplayView_ and reports the
 * TYPE_FEED_LIVE_REPLAY ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.profile.view.ProfileDynamicLiveReplayView_;

/**
 * 直播回放
 */
public class FeedLiveReplayAdapter extends FeedListItem<LiveReplay> {

    public FeedLiveReplayAdapter(LiveReplay liveReplay) {
        super(liveReplay);
    }

    @Override
    public View createView(Context context) {
        // Built from the context alone, with no attribute set.
        return ProfileDynamicLiveReplayView_.build(context);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_LIVE_REPLAY.ordinal();
    }
}
