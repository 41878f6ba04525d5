package com.quaronia.main.helpers.events;

/**
 * A detail page closed; id -1 means every view.
 */
public class DetailCloseEvent {
    public long id;
    public boolean closeAll;

    public DetailCloseEvent(long id) {
        this.id = id;
    }

    public DetailCloseEvent(long id, boolean closeAll) {
        this.id = id;
        this.closeAll = closeAll;
    }
}
