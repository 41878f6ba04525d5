/*
 * Defines the response model for a storage offer screen: a BaseRespData subclass whose public
 * fields are tied to JSON keys by @JsonField, plus nested static classes for the head info, risk
 * tip, offer lists and list wrapper. The mapper classes read and write exactly these key names, so
 * renaming a key means changing both the annotation and the matching mapper branch. Primitive
 * fields keep 0 or false when their key is absent, and reference fields stay null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * The mapper handles unknown keys by passing them to BaseRespData's mapper, so any inherited
 * fields are read from the same JSON object.
 */
@JsonObject
public class StorageOfferConfig extends BaseRespData {
    /**
     * 货币
     */
    @JsonField(name = "currency")
    public String currency;
    /**
     * 汇率
     */
    @JsonField(name = "exchange_rate")
    public double exchangeRate;
    /**
     * 商品信息
     */
    @JsonField(name = "goods_info")
    public GoodsInfo goodsInfo;
    /**
     * 头部信息
     */
    @JsonField(name = "head_info")
    public HeadInfo headInfo;
    /**
     * 立即出价列表
     */
    @JsonField(name = "imme_offer_list")
    public List<ImmeOfferItem> immeOfferList;
    /**
     * 售价列表
     */
    @JsonField(name = "list")
    public ListInfoBean listInfo;
    /**
     * Read with getValueAsInt and always written, so an absent key shows up as 0 both in memory
     * and in the serialized output.
     */
    @JsonField(name = "max_decimal_price")
    public int maxDecimalPrice;
    /**
     * 最多报价数量
     */
    @JsonField(name = "max_offer_num")
    public int maxOfferNum;
    /**
     * 修改价格提示
     */
    @JsonField(name = "modify_price_tip")
    public String modifyPriceTip;
    /**
     * 出价列表
     */
    @JsonField(name = "offer_list")
    public List<OfferListItem> offerList;
    /**
     * 风险提示
     */
    @JsonField(name = "risk_tip")
    public RiskTip riskTip;
    /**
     * 规则描述
     */
    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle ruleTextUiList;
    /**
     * 销售提示
     */
    @JsonField(name = "sale_tip")
    public String saleTip;
    /**
     * 销售提示链接
     */
    @JsonField(name = "sale_tip_url")
    public String saleTipUrl;
    /**
     * size id
     */
    @JsonField(name = "size_id")
    public int sizeId;
    /**
     * 是否支持角分
     */
    @JsonField(name = "support_price_jiao", typeConverter = YesNoConverter.class)
    public boolean supportPriceJiao;


    //region 风险提示
    @JsonObject
    public static class RiskTip {
        /**
         * 最低价
         */
        @JsonField(name = "min_price")
        public int minPrice;
        /**
         * 比例
         */
        @JsonField(name = "ratio")
        public double ratio;
        /**
         * 文案
         */
        @JsonField(name = "text")
        public String riskText;

    }
    //endregion

    //region 头部信息
    @JsonObject
    public static class HeadInfo {
        /**
         * 出价信息
         */
        @JsonField(name = "offer")
        public Offer offer;
        /**
         * size信息
         */
        @JsonField(name = "size")
        public Size size;
        /**
         * 最低价信息
         */
        @JsonField(name = "min_price")
        public MinPrice minPrice;
    }

    /**
     * MinPrice, Size and Offer share the same two JSON keys, text and value, and differ only in
     * their Java field names.
     */
    @JsonObject
    public static class MinPrice {
        /**
         * Stored as a string; a JSON number under text is kept as its text.
         */
        @JsonField(name = "text")
        public String minPriceText;
        @JsonField(name = "value")
        public String minPriceValue;
    }

    /**
     * Filled from head_info.size; a JSON null there leaves HeadInfo.size null instead of an empty
     * Size.
     */
    @JsonObject
    public static class Size {
        @JsonField(name = "text")
        public String sizeText;
        @JsonField(name = "value")
        public String sizeValue;
    }

    /**
     * Filled from head_info.offer with the same text and value keys as MinPrice.
     */
    @JsonObject
    public static class Offer {
        @JsonField(name = "text")
        public String offerText;
        @JsonField(name = "value")
        public String offerValue;
    }
    //endregion

    //region 立即出价列表项
    @JsonObject
    public static class ImmeOfferItem {
        /**
         * 点击跳转链接
         */
        @JsonField(name = "click_url")
        public String clickUrl;
        /**
         * 售价
         */
        @JsonField(name = "price")
        public String price;
        /**
         * 实际收入
         */
        @JsonField(name = "real_income")
        public String realIncome;
    }
    //endregion

    //region 出价列表
    @JsonObject
    public static class OfferListItem {
        /**
         * 出价
         */
        @JsonField(name = "price")
        public String price;
        /**
         * 数量
         */
        @JsonField(name = "num")
        public String num;
        /**
         * 人民币价格
         */
        @JsonField(name = "rmb_price")
        public String rmbPrice;
        /**
         * penny 价格
         */
        @JsonField(name = "penny_price")
        public int pennyPrice;
        /**
         * 实际收入
         */
        @JsonField(name = "real_income")
        public String realIncome;

        /**
         * Declared long rather than int, so ids above 2147483647 survive parsing; an absent key
         * leaves 0.
         */
        @JsonField(name = "offer_id")
        public long offerId;
    }
    //endregion

    //region 售价列表
    @JsonObject
    public static class ListInfoBean {
        /**
         * 售价列表数据
         */
        @JsonField(name = "list")
        public List<SellingRateItemData> list;

    }
    //endregion

}
