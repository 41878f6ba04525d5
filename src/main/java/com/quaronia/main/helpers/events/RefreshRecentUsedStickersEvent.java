package com.quaronia.main.helpers.events;

/**
 * Description: Refresh recent sticker events
 */
public class RefreshRecentUsedStickersEvent {
    /**
     * Marker event; it carries no sticker list.
     */
    public RefreshRecentUsedStickersEvent() {
    }
}
