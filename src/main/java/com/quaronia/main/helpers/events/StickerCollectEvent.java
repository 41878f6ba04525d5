/*
 * Marker event with no data; receiving its type alone is the signal.
 */
package com.quaronia.main.helpers.events;

public class StickerCollectEvent {
    public StickerCollectEvent() {
        super();
    }
}
