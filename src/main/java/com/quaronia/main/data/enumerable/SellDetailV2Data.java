/*
 * Response model for a sell detail page, extending BaseRespData, with each field bound to a JSON
 * key by @JsonField and filled by its mapper. Most fields are strings or nested shop models. Two
 * lists come from the keys "list" and "price_infos". exchange_rate is a primitive double, and
 * need_deposit is a boolean translated by YesNoConverter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SellingRateItemData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StorageOfferConfig;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class SellDetailV2Data extends BaseRespData {

    /**
     * Bound to the key "tab_title", not to a key matching its own name.
     */
    @JsonField(name = {"tab_title"})
    public String bottomBtnTitle;

    @JsonField(name = {"currency"})
    public String currency;

    /**
     * Null when "deposit" is absent, null or not an object.
     */
    @JsonField(name = {"deposit"})
    public SkuSellInfo.Deposit deposit;

    @JsonField(name = {"deposit_tips"})
    public String depositTips;

    @JsonField(name = {"deposit_tips_url"})
    public String depositTipsUrl;

    /**
     * Primitive, so it stays 0.0 when the key is missing and is always written when serialized.
     */
    @JsonField(name = {"exchange_rate"})
    public double exchangeRate;

    /**
     * Bound to the key "list"; it is null when that key is absent or not an array.
     */
    @JsonField(name = {"list"})
    public List<SellingRateItemData> feeInfo;

    @JsonField(name = {"goods_info"})
    public GoodInfo goodsInfo;

    /**
     * The JSON value is translated by YesNoConverter; the field stays false when the key is
     * absent.
     */
    @JsonField(name = {"need_deposit"}, typeConverter = YesNoConverter.class)
    public boolean needDeposit;

    @JsonField(name = {"page_title"})
    public String pageTitle;

    /**
     * Elements that are not objects come back as null entries.
     */
    @JsonField(name = {"price_infos"})
    public List<SkuBidInfo.PriceInfo> priceInfoList;

    @JsonField(name = {"risk_tip"})
    public StorageOfferConfig.RiskTip riskTip;

    /**
     * A single object despite the List in its name, read from the key "rule_text_ui_list".
     */
    @JsonField(name = {"rule_text_ui_list"})
    public StringWithStyle ruleTextUIList;

    @JsonField(name = {"sale_tip"})
    public String saleTip;

    @JsonField(name = {"sale_tip_url"})
    public String saleTipUrl;

    @JsonField(name = {"size"})
    public String size;

    @JsonField(name = {"size_id"})
    public String sizeId;
}
