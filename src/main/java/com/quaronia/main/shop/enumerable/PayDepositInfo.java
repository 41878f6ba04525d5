/*
 * Holds four string values read from one JSON object; orderId is filled from either the order_id
 * or the apply_id key.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PayDepositInfo {

    @JsonField(name = "amount")
    public String amount;

    @JsonField(name = "detail_h5")
    public String detailH5;

    @JsonField(name = {"order_id", "apply_id"})
    public String orderId;

    @JsonField(name = "paystr")
    public String payStr;

}
