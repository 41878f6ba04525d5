/*
 * Wraps the parts of a ResaleRecord as list rows, each of one kind: a record item, a left/right
 * title, a more link, or a head title with content. Each constructor sets only its own fields and
 * fixes itemType, so the getters for the other kinds return null.
 */
package com.quaronia.main.data.enumerable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.shop.enumerable.StringWithStyle;

public class ResaleRecordMultipleEntity implements MultiItemEntity {
    /**
     * getItemType returns one of these four values, fixed when the row is built.
     */
    public static final int TIME_TYPE_ITEM = 0;//item
    public static final int TIME_TYPE_TITLE = 1;//title
    public static final int TIME_TYPE_MORE = 2;//more
    public static final int TIME_TYPE_INCOME = 3;

    /**
     * Final, so a row never changes kind after it is built.
     */
    private final int itemType;
    private StringWithStyle left;
    private StringWithStyle right;
    private ResaleRecord.More more;
    private ResaleRecord.ListItem item;
    private String headTitle;
    private String headContent;


    public ResaleRecordMultipleEntity(@NonNull ResaleRecord.ListItem item) {
        this.item = item;
        this.itemType = TIME_TYPE_ITEM;
    }

    /**
     * Both arguments may be null; the row still has type TIME_TYPE_TITLE.
     */
    public ResaleRecordMultipleEntity(@Nullable StringWithStyle left, @Nullable StringWithStyle right) {
        this.left = left;
        this.right = right;
        this.itemType = TIME_TYPE_TITLE;
    }



    public ResaleRecordMultipleEntity(@NonNull ResaleRecord.More more) {
        this.more = more;
        this.itemType = TIME_TYPE_MORE;
    }

    /**
     * Calling with two null literals does not compile, because they match both this constructor
     * and the StringWithStyle one; a cast picks the kind.
     */
    public ResaleRecordMultipleEntity(String headTitle, String headContent) {
        this.headTitle = headTitle;
        this.headContent = headContent;
        this.itemType = TIME_TYPE_INCOME;
    }

    /**
     * Read through the MultiItemEntity interface so the list adapter can tell the rows apart.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public StringWithStyle getLeft() {
        return left;
    }

    public ResaleRecord.More getMore() {
        return more;
    }

    public ResaleRecord.ListItem getItem() {
        return item;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getHeadContent() {
        return headContent;
    }

    public StringWithStyle getRight() {
        return right;
    }
}
