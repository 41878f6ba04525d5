/*
 * Holds the result of a sell request as four JSON-mapped strings, each left null when its key is
 * absent or its value is null, an object or an array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Class: SkuSellResult
 * Description: sku 出售结果
 */
@JsonObject
public class SkuSellResult {

    @JsonField(name = "deposit")
    public String deposit;

    @JsonField(name = "sale_id")
    public String saleId;

    @JsonField(name = "order_list_h5")
    public String orderListH5;

    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;
}
