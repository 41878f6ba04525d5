/*
 * Holds the two strings read from the "order_detail_h5" and "paystr" keys; either one is null when
 * its key is absent.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderExpressConfirmBean {

    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;

    @JsonField(name = "paystr")
    public String payStr;
}
