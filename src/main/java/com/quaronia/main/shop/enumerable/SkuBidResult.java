/*
 * Holder for a bid response with four public string fields, each bound to a snake_case JSON key
 * and read and written by SkuBidResult$$JsonObjectMapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuBidResult {

    @JsonField(name = "paystr")
    public String payStr;
    @JsonField(name = "purchase_id")
    public String purchaseId;
    @JsonField(name = "amount")
    public String amount;
    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;

}
