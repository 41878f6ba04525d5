package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Sticker;

/**
 * A sticker to use in the photo editor.
 */
public class UseStickerEvent {
    public Sticker sticker;

    public UseStickerEvent() {
    }

    public UseStickerEvent(Sticker sticker) {
        this.sticker = sticker;
    }
}
