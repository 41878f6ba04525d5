/*
 * Base for sticker list rows; subclasses such as StickerItem fix itemType in their constructors.
 */
package com.quaronia.main.photoeditor.data.model;

public abstract class PasterListItem {
    public enum ItemType {
        STICKER,
        TITLE,
        HISTORY_STICKER,
        COLLECTED_STICKER,
        STICKER_WATERMARK,
        SCENE_STICKER,
    }

    public ItemType itemType;
}
