package com.quaronia.main.data.enumerable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaronia.main.shop.enumerable.AuctionItemData;

/**
 * One row of the auction list: the banner (type 0, holding its image url), an auction (type 1) or
 * the empty-state text (type 2).
 */
public class AuctionMultiEntity implements MultiItemEntity {

    private final int itemType;
    public String bannerImgUrl;
    public String emptyText;
    private AuctionItemData itemData;

    /**
     * A banner row when itemType is 0 (text is the image url); any other type takes text as the
     * empty-state text.
     */
    public AuctionMultiEntity(String text, int itemType) {
        this.itemType = itemType;
        if (itemType == 0) {
            bannerImgUrl = text;
        } else {
            emptyText = text;
        }
    }

    public AuctionMultiEntity(AuctionItemData itemData) {
        this.itemType = 1;
        this.itemData = itemData;
    }

    public AuctionItemData getItemData() {
        return itemData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
