/*
 * Carries two strings from a JSON response, bound to the keys h5_url and order_id.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PromiseSellApplyResult {

    @JsonField(name = "h5_url")
    public String h5Url;

    @JsonField(name = "order_id")
    public String orderId;

}
