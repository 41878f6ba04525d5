/*
 * Holds five string fields; where an annotation lists several names, any of them fills the field
 * on input and only the first is written on output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuPriceAdjustResult {

    @JsonField(name = {"amount"})
    public String amount;
    /**
     * 订单详情页面url
     */
    @JsonField(name = {"order_detail_h5", "h5_url"})
    public String orderDetailH5Url;
    /**
     * 销售id
     */
    @JsonField(name = {"sale_id", "purchase_id", "bid_id"})
    public String saleId;

    @JsonField(name = {"paystr"})
    public String payStr;
    /**
     * 调价结果的提示语
     */
    @JsonField(name = "adjust_ret_tip")
    public String adjustRetTip;

}
