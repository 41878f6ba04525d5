/*
 * Wraps a card item, or nothing for a placeholder row, as a multi-type list entry with a selection
 * flag that can change.
 */
package com.quaronia.main.shop.enumerable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardItemEntry implements MultiItemEntity {
    public static final int TYPE_CARD = 0;
    public static final int TYPE_EMPTY = 1;

    private CardBookList.CardItem cardItem;
    private final int itemType;
    private boolean selected = false;
    /**
     * Gives a TYPE_EMPTY entry whose getCardItem returns null.
     */
    public CardItemEntry(){
        this.itemType = TYPE_EMPTY;
    }
    public CardItemEntry(CardBookList.CardItem cardItem) {
        this.cardItem = cardItem;
        itemType = TYPE_CARD;
    }
    public CardBookList.CardItem getCardItem(){
        return cardItem;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the selection changes after construction; the item type stays fixed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
