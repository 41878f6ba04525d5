/*
 * Carries a show id and a refresh flag, both set by the only constructor.
 */
package com.quaronia.main.helpers.events;

/**
 * Refreshes a show (-1: all).
 */
public class ShowRefreshEvent {
    public long id;
    public boolean refresh;

    public ShowRefreshEvent(long id, boolean refresh) {
        this.id = id;
        this.refresh = refresh;
    }
}
