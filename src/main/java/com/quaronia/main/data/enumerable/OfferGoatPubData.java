/*
 * Adds a deposit amount and three strings, app_salelist, sale_id and order_detail_h5, to the base
 * response fields; the matching mapper fills them from JSON.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class OfferGoatPubData extends BaseRespData {
    @JsonField(name = "deposit")
    public double deposit;

    @JsonField(name = "app_salelist")
    public String appSaleList;

    @JsonField(name = "sale_id")
    public String saleId;

    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;
}
