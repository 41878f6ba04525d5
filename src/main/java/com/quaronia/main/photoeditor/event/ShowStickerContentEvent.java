/*
 * Carries a single StickerContent in a public field so it can be passed around as one event
 * object.
 */
package com.quaronia.main.photoeditor.event;

import unnamed.StickerContent;

public class ShowStickerContentEvent {

    public StickerContent sticker;

    public ShowStickerContentEvent(StickerContent sticker) {
        this.sticker = sticker;
    }
}
