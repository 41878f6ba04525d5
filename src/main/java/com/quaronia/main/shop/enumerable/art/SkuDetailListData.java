/*
 * Holds one page of art SKU details: the raw pojos read from the list key, a paging key, a guide
 * item, and skuList, which is derived from the pojos once parsing ends.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.GuideSkuData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 艺术品详情列表数据
 */
@JsonObject
public class SkuDetailListData extends BaseRespData {
    @JsonField(name = "guide_item")
    public GuideSkuData guideItem;
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "list")
    public List<SkuDetail.Pojo> pojoList;

    /**
     * Not read from or written to JSON. It is filled only by onJsonParseComplete.
     */
    public List<SkuDetail> skuList;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // A null or empty pojoList leaves skuList null rather than empty, so readers must check
        // for null. Otherwise each pojo gives one SkuDetail, in the same order.
        if (pojoList != null && !pojoList.isEmpty()) {
            skuList = new ArrayList<>();
            for (SkuDetail.Pojo pojo : pojoList) {
                skuList.add(SkuDetail.fromPojo(pojo));
            }
        }
    }
}
