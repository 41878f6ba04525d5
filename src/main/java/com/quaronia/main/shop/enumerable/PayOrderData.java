/*
 * Holds three string values read from or written as JSON; a key missing from the input leaves its
 * field null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PayOrderData {

    @JsonField(name = "purchase_id")
    public String purchaseId;

    @JsonField(name = "paystr")
    public String payStr;

    @JsonField(name = "tips")
    public String tips;
}
