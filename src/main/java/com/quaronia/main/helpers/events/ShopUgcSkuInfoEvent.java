/*
 * Carries one SearchAllHeaderData.SkuItem in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.SearchAllHeaderData;

/***
 * 商品详情界面ugc的评论发布界面的sku数据
 *
 */
public class ShopUgcSkuInfoEvent {
    public SearchAllHeaderData.SkuItem skuItem;
    public ShopUgcSkuInfoEvent(SearchAllHeaderData.SkuItem skuItem){
        this.skuItem = skuItem;
    }
}
