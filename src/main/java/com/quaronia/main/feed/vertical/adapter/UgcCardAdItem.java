/*
 * Feed list entry that wraps a UgcCardAd and builds its row with FeedUgcCardAdViewV2_.create.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.feed.vertical.views.FeedUgcCardAdViewV2_;

/**
 * Package: com.quaronia.main.feed.vertical.adapter
 * <p>
 * Description: ugc卡片广告 item
 * <p>
 */
public class UgcCardAdItem extends FeedListItem<UgcCardAd> {

    public UgcCardAdItem(UgcCardAd data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return FeedUgcCardAdViewV2_.create(context, null);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_FEED_UGC_CARD_AD_V2, the recycling key for this row view.
        return FeedItemType.TYPE_FEED_UGC_CARD_AD_V2.ordinal();
    }
}
