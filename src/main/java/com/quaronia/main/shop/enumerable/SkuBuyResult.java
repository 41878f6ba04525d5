/*
 * Response model for a purchase call that extends BaseRespData and adds five strings bound to
 * snake_case keys. Compared with SkuBidResult it adds order_success_link and the inherited
 * response fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class SkuBuyResult extends BaseRespData {

    @JsonField(name = "paystr")
    public String payStr;
    @JsonField(name = "purchase_id")
    public String purchaseId;
    @JsonField(name = "amount")
    public String amount;
    @JsonField(name = "order_detail_h5")
    public String orderDetailH5;
    @JsonField(name = "order_success_link")
    public String orderSuccessLink;

}
