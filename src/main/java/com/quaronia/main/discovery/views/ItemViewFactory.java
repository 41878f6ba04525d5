/*
 * Maps a feed item type number to a new item view for that type. Some types use a plain
 * constructor, while others use a static builder that also inflates the layout and binds the view.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;

public class ItemViewFactory {

    /**
     * 根据 ITEM TYPE 创建一个 ITEM VIEW
     */
    public static BaseItemView createItemView(Context context, int type) {
        BaseItemView feedItemView = null;
        // Only types 0 through 8 are handled; any other type leaves feedItemView null, and callers
        // get null back.
        switch (type) {
            case 0:
                feedItemView = new DiscoverShowNewView(context);
                break;
            case 1:
                feedItemView = DiscoverLocationTipView_.build(context);
                break;
            case 2:
                feedItemView = DiscoverCardView_.buildView(context);
                break;
            case 3:
                feedItemView = new DiscoverLiveView(context);
                break;
            case 4:
                feedItemView = new DiscoverShowWithUserView(context);
                break;
            case 5:
                feedItemView = new DiscoverLiveEntranceView(context);
                break;
            case 6:
                feedItemView = DiscoverRecommendView_.build(context);
                break;
            case 7:
                feedItemView = DiscoverHotCommentView_.build(context);
                break;
            case 8:
                feedItemView = DiscoverHotCommentViewV2_.build(context);
                break;
        }
        return feedItemView;
    }
}
