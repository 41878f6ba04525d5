package com.quaronia.main.helpers.events;

/**
 * Description: Refresh SNKRS entrance event
 */
public class RefreshSnkrsEntranceEvent {
    /**
     * Marker event with no payload.
     */
    public RefreshSnkrsEntranceEvent() {
    }
}
