/*
 * Holds the bid configuration that LoganSquare parses from JSON, plus nested types for bid type
 * choices, coupons, time limits, tips and price entries. The field annotations set the JSON keys
 * and mark which fields use YesNoConverter. The @OnJsonParseComplete methods run after a parse to
 * fill fields that have no JSON key of their own. Callers read public fields directly or use
 * getDefaultTimeItem and getCheckList, which give null or an empty list when parts are missing.
 * BidTypeBean, CouponConfig and CouponBean support clone, and BidTypeBean's clone also calls clone
 * on its deposit and coupon config.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class BidDetailConfigV3Bean {
    @JsonField(name = "info")
    public String bidTips;
    @JsonField(typeConverter = YesNoConverter.class, name = "is_honest_account")
    public boolean isHonestAccount;
    @JsonField(typeConverter = YesNoConverter.class, name = "need_deposit")
    public boolean needDeposit;
    @JsonField(typeConverter = YesNoConverter.class, name = "support_price_jiao")
    public boolean supportPriceJiao;
    @JsonField(name = "max_decimal_price")
    public int maxDecimalPrice;
    @JsonField(name = "time_limit")
    public TimeLimitConfig timeLimitConfig;
    @JsonField(name = "select_bid_stock")
    public BidTypeConfig bidTypeConfig;
    @JsonField(name = "price_list")
    public List<BidBean> priceInfoList;
    /**
     * Has no JSON key. It is set only by OnJsonParseComplete from goodsInfoPojo and is left out of
     * serialization.
     */
    public SkuDetail goodsInfo;
    @JsonField(name = "goods_info")
    public SkuDetail.Pojo goodsInfoPojo;
    @JsonField(name = "rule_config")
    public BidRulerConfigV3Bean ruleConfig;
    @JsonField(name = "size_info")
    public SkuBuySize.SizePrice sizeInfo;
    @JsonField(name = "common")
    public SkuBidInfo.CommonInfo commonInfo;

    @OnJsonParseComplete
    public void OnJsonParseComplete() {
        // When goods_info is missing or not an object, goodsInfo keeps its current value, which is
        // null for a fresh instance.
        if (goodsInfoPojo != null) {
            goodsInfo = SkuDetail.fromPojo(goodsInfoPojo);
        }
    }

    /**
     * Follows timeLimitConfig to timeLimit and returns its defaultItem, or null when either link
     * is missing.
     */
    public SkuBidInfo.TimeItem getDefaultTimeItem() {
        if (timeLimitConfig != null && timeLimitConfig.timeLimit != null) {
            return timeLimitConfig.timeLimit.defaultItem;
        }
        return null;
    }

    @JsonObject
    public static class BidTypeConfig {
        @JsonField(name = "name")
        public String title;
        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;
        @JsonField(name = "list")
        public List<BidTypeBean> bidTypeBeanList;

        /**
         * Returns a new list of the entries whose checked flag is set, skipping nulls, and an
         * empty list, never null, when bidTypeBeanList is null. For example, entries [checked,
         * null, unchecked] give a one-element list.
         */
        public List<BidTypeBean> getCheckList() {
            List<BidTypeBean> list = new ArrayList<>();
            if (bidTypeBeanList != null) {
                for (BidTypeBean bean : bidTypeBeanList) {
                    if (bean != null && bean.isChecked) {
                        list.add(bean);
                    }
                }
            }
            return list;
        }
    }

    @JsonObject
    public static class BidTypeBean implements Cloneable {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "stock_id")
        public String stockId;
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean isChecked;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "sub_title")
        public String subTitle;
        @JsonField(name = "deposit")
        public SkuSellInfo.Deposit deposit;
        @JsonField(name = "coupon")
        public CouponConfig couponConfig;

        @Override
        public Object clone() throws CloneNotSupportedException {
            // super.clone copies the fields shallowly, so the two nested objects are replaced by
            // their own clones; the strings stay shared.
            BidTypeBean bean = (BidTypeBean) super.clone();
            if (bean.deposit != null) {
                bean.deposit = (SkuSellInfo.Deposit) bean.deposit.clone();
            }
            if (bean.couponConfig != null) {
                bean.couponConfig = (CouponConfig) bean.couponConfig.clone();
            }
            return bean;
        }
    }

    @JsonObject
    public static class CouponConfig implements Cloneable {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "list")
        public List<CouponBean> list;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // The shallow copy still shares list with the source, so it is replaced by a new list
            // of cloned CouponBean entries. Null entries are dropped, and a null list becomes an
            // empty one.
            CouponConfig config = (CouponConfig) super.clone();
            try {
                List<CouponBean> newCouponBeanList = new ArrayList<>();
                if (config.list != null) {
                    for (CouponBean couponBean : config.list) {
                        if (couponBean != null) {
                            newCouponBeanList.add((CouponBean) couponBean.clone());
                        }
                    }
                }

                config.list = newCouponBeanList;
            } catch (Exception e) {
                Log.e("CouponConfig.clone() clone error:" + e.toString());
            }
            return config;
        }
    }

    @JsonObject
    public static class CouponBean implements Cloneable {
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "text_color")
        public String textColor;
        @JsonField(name = "text")
        public String content;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // A field-by-field copy; all three fields are strings, which cannot be changed in
            // place.
            return super.clone();
        }
    }

    @JsonObject
    public static class TimeLimitConfig {
        @JsonField(name = "can_click", typeConverter = YesNoConverter.class)
        public boolean canClick;
        @JsonField(name = "name")
        public String name;
        /**
         * Filled from the JSON key list, but holds a single TimeLimit object rather than an array.
         */
        @JsonField(name = "list")
        public SkuBidInfo.TimeLimit timeLimit;
    }

    @JsonObject
    public static class BidTipsBean {
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "tips_url")
        public String tipsUrl;
        @JsonField(name = "ui_list")
        public List<StringWithStyle.StyleItem> uiList;
        /**
         * Not read from JSON; OnJsonParseComplete builds it from bgColor, text and uiList.
         */
        public StringWithStyle content;

        @OnJsonParseComplete
        public void OnJsonParseComplete() {
            // A new StringWithStyle is made on every parse, and it shares the uiList reference
            // rather than copying the list.
            content = new StringWithStyle();
            content.bgColor = this.bgColor;
            content.text = this.text;
            content.styleItems = this.uiList;
        }
    }

    @JsonObject
    public static class BidBean {
        /**
         * The JSON key title maps to text and price maps to value, and both are kept as strings.
         */
        @JsonField(name = "title")
        public String text;
        @JsonField(name = "price")
        public String value;
    }

}
