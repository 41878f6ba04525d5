/*
 * Holds one page of art SKUs: the raw Pojo list and the next-page key as read from JSON, plus
 * SkuDetail objects converted from them after parsing.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ArtList extends BaseRespData {
    @JsonField(name = "list")
    public List<SkuDetail.Pojo> skuPojos;

    @JsonField(name = "nextkey")
    public String nextKey;

    /**
     * Not read from JSON; stays null unless buildSkuDetails finds at least one pojo.
     */
    public List<SkuDetail> skuDetails;

    @OnJsonParseComplete
    public void buildSkuDetails() {
        // A null or empty list leaves skuDetails as it was. Otherwise each call replaces it with a
        // new list holding one SkuDetail per pojo, in the same order.
        if (skuPojos != null && skuPojos.size() > 0) {
            skuDetails = new ArrayList<>();
            for (SkuDetail.Pojo skuPojo : skuPojos) {
                skuDetails.add(SkuDetail.fromPojo(skuPojo));
            }
        }
    }
}
