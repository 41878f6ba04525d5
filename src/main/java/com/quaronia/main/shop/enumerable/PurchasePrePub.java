/*
 * Adds a batch_purchase object, read as a BatchPurchase, to the fields inherited from
 * BaseRespData.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class PurchasePrePub extends BaseRespData {

    @JsonField(name = "batch_purchase")
    public BatchPurchase batchPurchase;
}
