/*
 * Feed list entry that wraps RecommendTpl4 data and builds its row with
 * FeedRecommendTpl4View_.create.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.data.RecommendTpl4;
import com.quaronia.main.feed.vertical.views.FeedRecommendTpl4View_;

public class RecommendTpl4Item extends FeedListItem<RecommendTpl4> {

    public RecommendTpl4Item(RecommendTpl4 data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return FeedRecommendTpl4View_.create(context, null);
    }

    @Override
    public int getViewType() {
        // Uses RECOMMEND_TPL_4's ordinal as the view type for recycling.
        return FeedItemType.RECOMMEND_TPL_4.ordinal();
    }
}
