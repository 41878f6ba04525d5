/*
 * Feed item for a FeedNiceLogo that builds a FeedNiceLogoView_ and reports the TYPE_NICE_LOGO
 * ordinal as its view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.FeedNiceLogo;
import com.quaronia.main.feed.vertical.views.FeedNiceLogoView_;

public class FeedNiceLogoAdapter extends FeedListItem<FeedNiceLogo> {

    public FeedNiceLogoAdapter(FeedNiceLogo feedNiceLogo) {
        super(feedNiceLogo);
    }

    @Override
    public View createView(Context context) {
        return FeedNiceLogoView_.build(context, null);
    }

    @Override
    public int getViewType() {
        // Reordering FeedItemType changes this number.
        return FeedItemType.TYPE_NICE_LOGO.ordinal();
    }
}
