/*
 * Carries one TradeDynamic in a public field that its only constructor sets.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class FeedTradeDynamicDoubleLikeEvent {


    public FeedTradeDynamicDoubleLikeEvent(TradeDynamic tradeDynamic) {
        this.tradeDynamic = tradeDynamic;
    }

    public TradeDynamic tradeDynamic;
}
