/*
 * A watermark row in the sticker list, holding its text.
 */
package com.quaronia.main.photoeditor.data.model;

public class WatermarkItem extends PasterListItem {
    public String text;

    public WatermarkItem() {
        this.itemType = ItemType.STICKER_WATERMARK;
    }
}
