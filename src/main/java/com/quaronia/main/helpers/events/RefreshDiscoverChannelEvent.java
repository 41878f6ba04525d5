package com.quaronia.main.helpers.events;

/***
 * send RefreshDiscoverChannelEvent to show discover channel needs changing data
 */
public class RefreshDiscoverChannelEvent {
    /**
     * No fields, so it does not describe what changed.
     */
    public RefreshDiscoverChannelEvent() {
    }
}
