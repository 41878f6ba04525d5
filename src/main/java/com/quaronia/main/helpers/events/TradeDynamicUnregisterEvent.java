package com.quaronia.main.helpers.events;

/**
 * Releases the views of a trade dynamic; -1 means all.
 */
public class TradeDynamicUnregisterEvent {
    public long dynamicId;
    public boolean inDetail;

    public TradeDynamicUnregisterEvent(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public TradeDynamicUnregisterEvent(long dynamicId, boolean inDetail) {
        this.dynamicId = dynamicId;
        this.inDetail = inDetail;
    }
}
