/*
 * Holds three strings bound to the JSON keys order_id, paystr and success_url, with no behaviour
 * of its own.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuStorageApplyResult {

    @JsonField(name = "order_id")
    public String orderId;
    @JsonField(name = "paystr")
    public String payStr;
    @JsonField(name = "success_url")
    public String successUrl;
}
