/*
 * Wraps either a text string or a card item as one row of a multi-type list. The constructor used
 * fixes getItemType to TYPE_TEXT or TYPE_CARD, and only the matching getter returns a value while
 * the other stays null.
 */
package com.quaronia.main.discovery.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.shop.enumerable.CardBookList;

public class DiscoverMultiItem implements MultiItemEntity {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_CARD = 1;

    private final int itemType;

    private String text;
    private CardBookList.CardItem cardItem;

    public DiscoverMultiItem(String text) {
        this.itemType = TYPE_TEXT;
        this.text = text;
    }

    public DiscoverMultiItem(CardBookList.CardItem cardItem) {
        this.itemType = TYPE_CARD;
        this.cardItem = cardItem;
    }

    public CardBookList.CardItem getCardItem() {
        return cardItem;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
