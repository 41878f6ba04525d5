/*
 * Carries a Sticker, with stickerText left null until a caller assigns it directly, since no
 * constructor sets it.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Sticker;

public class AddStickerEvent {

    public Sticker sticker;
    public String stickerText = null;

    public AddStickerEvent(Sticker sticker) {
        this.sticker = sticker;
    }
}
