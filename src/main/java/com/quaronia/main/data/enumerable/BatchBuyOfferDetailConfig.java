/*
 * Holds the batch-buy offer detail response as a LoganSquare model. Each @JsonField ties a public
 * field to a JSON key. Nested static classes model the sub-objects for slice, summery, alert,
 * button and large-payment data. The mapper classes read and write these annotated fields, and
 * BaseRespData's fields are handled by its own mapper. A field stays null when its key is missing,
 * or when the key holds a non-object where an object is expected.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import org.json.JSONObject;

@JsonObject
public class BatchBuyOfferDetailConfig extends BaseRespData {

    public JSONObject pubParams;
    /**
     * Kept as a string, so a numeric id in the JSON arrives as its text.
     */
    @JsonField(name = "id")
    public String id;
    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;
    /**
     * 金额
     */
    @JsonField(name = "pay_amount")
    public String payAmount;
    /**
     * 商品信息
     */
    @JsonField(name = "headpiece")
    public BatchBuyGoodsInfo headerInfo;
    /**
     * 合并数量信息
     */
    @JsonField(name = "summery")
    public SummeryInfo summeryInfo;
    /**
     * 尺码信息
     */
    @JsonField(name = "size_infos")
    public BatchBuySizeTableInfo sizeInfo;
    /**
     * 用户须知
     */
    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle userNotice;
    /**
     * 滑动提示条数信息
     */
    @JsonField(name = "slice_info")
    public SliceInfo sliceInfo;
    /**
     * 提示弹框
     */
    @JsonField(name = "alert")
    public AlertInfo alertInfo;
    /**
     * 确认支付按钮
     */
    @JsonField(name = "button")
    public SubmitButton buttonInfo;
    /**
     * 底部说明
     */
    @JsonField(name = "info_ui_list")
    public StringWithStyle bottomInfo;
    /**
     * 大额支付确认
     */
    @JsonField(name = "large_payment")
    public LargePayGuide largePayGuide;
    /**
     * 唯一token
     */
    @JsonField(name = "unique_token")
    public String uniqueToken;

    /**
     * Numeric fields are boxed Float, so a missing or null value stays null rather than 0; check
     * them before unboxing.
     */
    @JsonObject
    public static class SliceInfo {
        /**
         * current : 1
         * desc : string
         * max : 1
         * max_tip : string
         * min : 1
         * min_tip : string
         * slice : 1
         */

        /**
         * 当前条数
         */
        @JsonField(name = "current")
        public Float current;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 最大允许购买条数
         */
        @JsonField(name = "max")
        public Float max;
        /**
         * 超过最大购买数量时候提示信息
         */
        @JsonField(name = "max_tip")
        public String maxTip;
        /**
         * 最小允许购买条数
         */
        @JsonField(name = "min")
        public Float min;
        /**
         * 超过最小购买数量时候提示信息
         */
        @JsonField(name = "min_tip")
        public String minTip;
        /**
         * 允许改变的条数
         */
        @JsonField(name = "slice")
        public Float slice;
    }

    /**
     * Both fields are null when their key is missing or does not hold an object.
     */
    @JsonObject
    public static class SummeryInfo {
        /**
         * amount : {"desc":"string","value":"string"}
         * price : {"desc":"string","unit":"string","value":"string"}
         */

        @JsonField(name = "amount")
        public AmountBean amountInfo;
        @JsonField(name = "price")
        public PriceBean priceInfo;

    }

    /**
     * value is a String, so an amount keeps the exact text of the JSON, including any formatting.
     */
    @JsonObject
    public static class AmountBean {
        /**
         * desc : string
         * value : string
         */

        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "value")
        public String value;
    }

    /**
     * All three fields are strings; price values are never parsed as numbers.
     */
    @JsonObject
    public static class PriceBean {
        /**
         * desc : string
         * unit : string
         * value : string
         */

        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "unit")
        public String unit;
        @JsonField(name = "value")
        public String value;
    }

    /**
     * alertContent is read from the desc_ui_list key, not from a key named after the field.
     */
    @JsonObject
    public static class AlertInfo {

        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "desc_ui_list")
        public StringWithStyle alertContent;
        @JsonField(name = "confirm_title")
        public String confirmTitle;
    }


    /**
     * bgColor is kept as raw text; nothing here parses it as a colour.
     */
    @JsonObject
    public static class SubmitButton {

        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "unit")
        public String unit;
        @JsonField(name = "value")
        public String value;

    }

    /**
     * desc holds styled text from desc_ui_list, and subTitle comes from the key subtitle.
     */
    @JsonObject
    public static class LargePayGuide {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "desc_ui_list")
        public StringWithStyle desc;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "subtitle")
        public String subTitle;
    }

}
