/*
 * A sticker row with its Sticker and an index that starts at -1.
 */
package com.quaronia.main.photoeditor.data.model;

import com.quaronia.main.data.enumerable.Sticker;

public class StickerItem extends PasterListItem {
    public Sticker sticker;
    public int index = -1;

    public StickerItem() {
        this.itemType = ItemType.STICKER;
    }
}
