/*
 * Event pairing a show id with a new boolean status, both kept in public fields.
 */
package com.quaronia.common.events;

public class ZanShowDetailEvent {
    public long showid;
    public boolean newZanStatus;

    public ZanShowDetailEvent(long showid, boolean newZanStatus) {
        this.showid = showid;
        this.newZanStatus = newZanStatus;
    }
}
