/*
 * Wraps a single Sticker in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Sticker;

public class StickerEvent {
    public Sticker sticker;

    public StickerEvent(Sticker sticker) {
        this.sticker = sticker;
    }
}
