/*
 * Event holding a show id and a boolean status; the constructor stores parameter showid in field
 * showId.
 */
package com.quaronia.common.events;

public class ZanStatusUpdated {
    public long showId;
    public boolean status;

    public ZanStatusUpdated(long showid, boolean status) {
        this.showId = showid;
        this.status = status;
    }
}
