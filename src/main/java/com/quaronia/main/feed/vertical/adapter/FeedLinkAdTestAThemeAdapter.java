/*
 * Feed item for a Show that inflates a LinkADTestAThemeItemView_ and reports the
 * TYPE_FEED_LINK_AD_TESTA_THEME_ITEM ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.vertical.views.LinkADTestAThemeItemView_;

/**
 * 会匹配广告位
 */
public class FeedLinkAdTestAThemeAdapter extends FeedListItem<Show> {

    public FeedLinkAdTestAThemeAdapter(Show article) {
        super(article);
    }

    @Override
    public View createView(Context context) {
        return LinkADTestAThemeItemView_.create(context, null);
    }

    @Override
    public int getViewType() {
        // Reordering FeedItemType changes this number.
        return FeedItemType.TYPE_FEED_LINK_AD_TESTA_THEME_ITEM.ordinal();
    }

}
