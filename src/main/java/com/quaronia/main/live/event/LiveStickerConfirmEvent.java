/*
 * Carries the id of a sticker as a public string field.
 */
package com.quaronia.main.live.event;

public class LiveStickerConfirmEvent {
    public String stickerId;

    public LiveStickerConfirmEvent(String id) {
        this.stickerId = id;
    }
}
