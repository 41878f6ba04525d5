/*
 * Carries the unlocked sticker, stored by the only constructor in a public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Sticker;

/**
 * A locked sticker was unlocked.
 */
public class UnblockStickerEvent {
    public Sticker sticker;

    public UnblockStickerEvent(Sticker sticker) {
        this.sticker = sticker;
    }
}
