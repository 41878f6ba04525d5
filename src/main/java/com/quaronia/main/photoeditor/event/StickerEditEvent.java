package com.quaronia.main.photoeditor.event;

/**
 * Posted (sticky) while a custom sticker is being scaled in the editor.
 */
public class StickerEditEvent {
}
