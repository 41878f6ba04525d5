/*
 * Feed list entry that wraps a ZanUserGroup. It builds a FeedZanUserView and hands it the helper
 * from the current FeedViewConfig to use as its avatar factory.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.feed.vertical.views.FeedZanUserView;
import com.quaronia.main.feed.vertical.views.FeedZanUserView_;
import com.quaronia.main.views.feedview.FeedViewConfig;

public class ZanUserItem extends FeedListItem<ZanUserGroup> {
    public ZanUserItem(ZanUserGroup data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_ZAN_USER.ordinal();
    }

    @Override
    public View createView(Context context) {
        FeedZanUserView view =FeedZanUserView_.create(context, null);
        // Reads the config that bindView stored just before calling createView.
        FeedViewConfig config = feedCallback;
        // Without a config the view gets a null factory rather than throwing.
        view.setMultiLikeAvatarFactory(config != null ? config.getHelper() : null);
        return view;
    }
}
