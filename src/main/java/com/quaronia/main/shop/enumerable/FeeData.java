/*
 * A fee response that adds a batch-purchase block, the chosen express type, fee entries and a
 * coupon to the inherited response fields; each of these stays null when its key is absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class FeeData extends BaseRespData {
    @JsonField(name = "batch_purchase")
    public BatchPurchase batchPurchase;

    @JsonField(name = "express_type")
    public SkuBidInfo.Express expressType;

    @JsonField(name = "list")
    public List<SkuSellInfo.Fee> list;

    @JsonField(name = "coupon")
    public SkuBuyInfo.Coupon coupon;

}
