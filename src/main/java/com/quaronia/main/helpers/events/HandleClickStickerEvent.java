/*
 * Carries the tapped sticker, set by the only constructor in a public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Sticker;

/**
 * A sticker was tapped.
 */
public class HandleClickStickerEvent {
    public Sticker sticker;

    public HandleClickStickerEvent(Sticker sticker) {
        this.sticker = sticker;
    }
}
