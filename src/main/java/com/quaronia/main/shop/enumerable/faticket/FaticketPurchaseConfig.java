/*
 * Carries bounds and tip texts for amount and price, two styled texts and a type string, on top of
 * the BaseRespData fields; a generated mapper reads and writes them.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

/**
 * 求购设置
 */
@JsonObject
public class FaticketPurchaseConfig extends BaseRespData {
    /**
     * Whole-number bounds that read as 0 when the key is missing or null.
     */
    @JsonField(name = "amount_max")
    public long amountMax;

    @JsonField(name = "amount_min")
    public long amountMin;

    @JsonField(name = "amount_tips")
    public String amountTips;

    /**
     * Null when the key is missing; otherwise it is built by the StringWithStyle mapper.
     */
    @JsonField(name = "notice_content")
    public StringWithStyle noticeContent;

    /**
     * Decimal bounds that read as 0.0 when absent.
     */
    @JsonField(name = "price_max")
    public double priceMax;

    @JsonField(name = "price_min")
    public double priceMin;

    @JsonField(name = "price_tips")
    public String priceTips;

    @JsonField(name = "rule_content")
    public StringWithStyle ruleContent;

    @JsonField(name = "type")
    public String type;
}
