/*
 * Wraps either a book item or a count-and-flag placeholder as an entry for a multi-type list
 * adapter. The constructor used fixes the item type that getItemType reports.
 */
package com.quaronia.main.shop.enumerable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookItemEntry implements MultiItemEntity {
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_EMPTY = 1;

    private CardBookList.BookItem bookItem;
    private final int itemType;
    private int count;
    private boolean flagged = false;
    /**
     * Gives a TYPE_EMPTY entry with no book item, so getBookItem returns null for it.
     */
    public BookItemEntry(int count, boolean flagged){
        this.count = count;
        this.flagged = flagged;
        this.itemType = TYPE_EMPTY;
    }
    /**
     * Gives a TYPE_BOOK entry; count stays 0 and flagged stays false unless setCount changes the
     * count.
     */
    public BookItemEntry(CardBookList.BookItem bookItem) {
        this.bookItem = bookItem;
        itemType = TYPE_BOOK;
    }

    public CardBookList.BookItem getBookItem() {
        return bookItem;
    }

    public int getCount() {
        return count;
    }
    public boolean isFlagged() {
        return flagged;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
