/*
 * Carries a trade dynamic id and a refresh flag, both set by the only constructor.
 */
package com.quaronia.main.helpers.events;

/**
 * Refreshes a trade dynamic (-1: all).
 */
public class TradeRefreshEvent {
    public long id;
    public boolean refresh;

    public TradeRefreshEvent(long id, boolean refresh) {
        this.id = id;
        this.refresh = refresh;
    }
}
