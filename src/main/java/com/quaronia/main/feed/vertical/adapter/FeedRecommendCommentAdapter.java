/*
 * Feed item for a Show that builds a ProfileDynamicShowView with the feed callback's media
 * listener and reports the TYPE_FEED_RECOMMEND_COMMENT ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.profile.view.ProfileDynamicShowView;
import com.quaronia.main.profile.view.ProfileDynamicShowView_;

public class FeedRecommendCommentAdapter extends FeedListItem<Show> {
    public FeedRecommendCommentAdapter(Show show) {
        super(show);
        // Reads show.addTime, so a null show throws here.
        setTimestamp(show.addTime);
    }

    @Override
    public View createView(Context context) {
        ProfileDynamicShowView view = ProfileDynamicShowView_.buildView(context);
        // feedCallback must already be set when the view is built, because it is dereferenced
        // here.
        view.setShowViewListener(feedCallback.getMediaListener());
        // The channel and image factory are set only when a primary pool exists.
        if (feedCallback.getPrimaryPool() != null) {
            view.setChannel(new DiscoverChannelData.DiscoverChannel());
            view.setMultiImgViewFactory(feedCallback.getPrimaryPool());
        }
        return view;
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_RECOMMEND_COMMENT.ordinal();
    }
}
