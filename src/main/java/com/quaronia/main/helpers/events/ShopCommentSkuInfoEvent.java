/*
 * Carries one SearchAllHeaderData.SkuItem in a public field set by the only constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.SearchAllHeaderData;

/***
 * 商品评论界面获取sku数据事件
 */
public class ShopCommentSkuInfoEvent {
    public SearchAllHeaderData.SkuItem skuItem;
    public ShopCommentSkuInfoEvent(SearchAllHeaderData.SkuItem skuItem){
        this.skuItem = skuItem;
    }
}
