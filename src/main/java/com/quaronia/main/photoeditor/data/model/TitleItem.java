/*
 * Heading row; title is a CharSequence, so it can carry styled text.
 */
package com.quaronia.main.photoeditor.data.model;

public class TitleItem extends PasterListItem {
    public CharSequence title;
    public String subtitle;

    public TitleItem() {
        this.itemType = ItemType.TITLE;
    }
}
