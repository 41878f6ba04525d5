/*
 * Holds an order response: four string fields, each bound to the JSON key named in its annotation,
 * on top of the fields inherited from BaseRespData.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class FaticketOrder extends BaseRespData {
    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;

    @JsonField(name = "order_id")
    public String orderId;

    @JsonField(name = "order_type")
    public String orderType;

    /**
     * The JSON key is all lower case, unlike the field name.
     */
    @JsonField(name = "paystr")
    public String payStr;
}
