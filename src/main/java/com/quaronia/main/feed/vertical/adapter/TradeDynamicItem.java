/*
 * Feed list entry that wraps a TradeDynamic, copies its addTime into the item timestamp, and
 * builds a ProfileDynamicTradeView.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.profile.view.ProfileDynamicTradeView;
import com.quaronia.main.profile.view.ProfileDynamicTradeView_;

/**
 * 交易动态的 ITEM
 * @see TradeDynamic
 */
public class TradeDynamicItem extends FeedListItem<TradeDynamic> {

    public TradeDynamicItem(TradeDynamic data) {
        super(data);
        // data must be non-null here, because addTime is read in the constructor.
        setTimestamp(data.addTime);
    }

    @Override
    public View createView(Context context) {
        ProfileDynamicTradeView view = ProfileDynamicTradeView_.build(context);
        // Relies on feedCallback, which bindView assigns before calling createView; a null config
        // would throw here.
        view.setShowViewListener(feedCallback.getActivity());
        return view;
    }

    @Override
    public int getViewType() {
        return FeedItemType.TYPE_FEED_TRADE_DYNAMIC.ordinal();
    }
}
