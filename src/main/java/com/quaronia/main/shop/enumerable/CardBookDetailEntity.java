/*
 * Wraps a CardBookDetail as one row of a multi-type list adapter. getItemType tells the adapter
 * which row kind to use, and a comment row also carries one Comment.
 */
package com.quaronia.main.shop.enumerable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.data.enumerable.Comment;

public class CardBookDetailEntity implements MultiItemEntity {

    @ItemType
    private final int itemType;
    private final CardBookDetail detail;
    private Comment comment;

    /**
     * For non-comment rows. comment stays null, so getComment returns null.
     */
    public CardBookDetailEntity(CardBookDetail detail, int itemType) {
        this.itemType = itemType;
        this.detail = detail;
    }

    /**
     * Fixes the type to ITEM_TYPE_COMMENT (4) and stores the given comment alongside the shared
     * detail.
     */
    public CardBookDetailEntity(CardBookDetail detail, Comment comment) {
        this.itemType = ItemType.ITEM_TYPE_COMMENT;
        this.detail = detail;
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    public CardBookDetail getDetail() {
        return detail;
    }

    @ItemType
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Plain int constants inside an annotation type. The annotation does not restrict values, so
     * any int passed to the first constructor is stored unchanged.
     */
    public @interface ItemType {
        int ITEM_TYPE_0 = 0;
        int ITEM_TYPE_1 = 1;
        int ITEM_TYPE_2 = 2;
        int ITEM_TYPE_3 = 3;
        int ITEM_TYPE_COMMENT = 4;
        int ITEM_TYPE_5 = 5;
        int ITEM_TYPE_6 = 6;
    }
}
