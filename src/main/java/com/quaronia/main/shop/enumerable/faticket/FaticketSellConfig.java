package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

/**
 * 寄卖配置信息
 */
@JsonObject
public class FaticketSellConfig extends BaseRespData {

    //最低价
    @JsonField(name = "price_min")
    public double priceMin;

    //最高价
    @JsonField(name = "price_max")
    public double priceMax;

    //剩余额度（剩余寄卖份额）
    @JsonField(name = "valid_amount")
    public int validAmount;

    //已售份数
    @JsonField(name = "sale_amount")
    public int saleAmount;

    //操作中的份数
    @JsonField(name = "freeze_amount")
    public int freezeAmount;

    //最少寄卖份额
    @JsonField(name = "amount_min")
    public long amountMin;

    //最多寄卖份额
    @JsonField(name = "amount_max")
    public long amountMax;

    //寄卖须知内容
    @JsonField(name = "notice_content")
    public StringWithStyle noticeContent;

    //规则补充说明内容
    @JsonField(name = "rule_content")
    public StringWithStyle ruleContent;

    //参考价格说明
    @JsonField(name = "price_tips")
    public String priceTips;

    //寄卖份数说明
    @JsonField(name = "amount_tips")
    public String amountTips;
}
