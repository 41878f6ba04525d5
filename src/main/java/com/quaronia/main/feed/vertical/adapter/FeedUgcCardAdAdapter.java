/*
 * Feed item for a UgcCardAd that builds a FeedUgcCardAdView_ and reports the TYPE_FEED_UGC_CARD_AD
 * ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.feed.vertical.views.FeedUgcCardAdView_;

/**
 * 会匹配广告位
 */
public class FeedUgcCardAdAdapter extends FeedListItem<UgcCardAd> {

    public FeedUgcCardAdAdapter(UgcCardAd ugcCardAd) {
        super(ugcCardAd);
    }

    @Override
    public View createView(Context context) {
        return FeedUgcCardAdView_.create(context, null);
    }

    @Override
    public int getViewType() {
        // This uses TYPE_FEED_UGC_CARD_AD, not the V2 constant, and reordering FeedItemType
        // changes the number.
        return FeedItemType.TYPE_FEED_UGC_CARD_AD.ordinal();
    }

}
