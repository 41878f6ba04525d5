/*
 * Feed item holding a list of recommended friends and a title. It builds a FeedRecommendUsersView
 * with that title and reports the TYPE_FEED_RECOMMEND_USER ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.feed.vertical.views.FeedRecommendUsersView;
import com.quaronia.main.feed.vertical.views.FeedRecommendUsersView_;

import java.util.List;

public class FeedRecommendUsersAdapter extends FeedListItem<List<RecommendFriend>> {
    /**
     * Kept only to be passed to setTitle on each view that createView builds.
     */
    private String title;
    public FeedRecommendUsersAdapter(List<RecommendFriend> friends, String title) {
        super(friends);
        this.title = title;
    }

    @Override
    public View createView(Context context) {
        // The friend list is not passed here; only the title is set.
        FeedRecommendUsersView view = FeedRecommendUsersView_.create(context, null);
        view.setTitle(title);
        return view;
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_RECOMMEND_USER.ordinal();
    }
}
