/*
 * Carries the deleted trade dynamic, stored privately and exposed read-only through one getter.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.TradeDynamic;

public class TradeDynamicDeletedEvent {
    private TradeDynamic tradeDynamic;

    public TradeDynamicDeletedEvent(TradeDynamic tradeDynamic) {
        this.tradeDynamic = tradeDynamic;
    }

    public TradeDynamic getTradeDynamic() {
        return tradeDynamic;
    }
}
