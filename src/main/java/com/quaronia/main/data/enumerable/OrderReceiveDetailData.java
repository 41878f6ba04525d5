/*
 * Holds the order-receive detail response as public fields, each bound by @JsonField to the JSON
 * key its mapper reads and writes; the nested SizeItemData describes one selectable size entry.
 * Fields inherited from BaseRespData share the same JSON object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class OrderReceiveDetailData extends BaseRespData {

    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;

    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle ruleTextUIList;

    /**
     * Null when the key is absent or not an array; it may hold null entries for JSON null
     * elements.
     */
    @JsonField(name = "size_list")
    public List<SizeItemData> sizeList;

    @JsonField(name = "title")
    public String title;

    /**
     * Bound to the key total, not to a key matching the field's name.
     */
    @JsonField(name = "total")
    public String totalBidTips;

    @JsonObject
    public static class SizeItemData {
        @JsonField(name = "top_desc")
        public String topDesc;

        @JsonField(name = "top_color")
        public String topColor;

        @JsonField(name = "bottom_desc")
        public String bottomDesc;

        @JsonField(name = "bottom_color")
        public String bottomColor;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "size_color")
        public String sizeColor;

        @JsonField(name = "font_size")
        public float sizeFontSize;

        @JsonField(name = "size_id")
        public String sizeId;

        /**
         * Converted by YesNoConverter in both directions rather than read as a JSON boolean; stays
         * false when the key is absent.
         */
        @JsonField(name = "is_check",typeConverter = YesNoConverter.class)
        public boolean isChecked;

        /**
         * Like maxAmount below, this stays 0 when the key is missing and is always written out.
         */
        @JsonField(name = "default_num")
        public int defaultNum;
        @JsonField(name = "max_amount")
        public int maxAmount;

        @JsonField(name = "toast")
        public String toast;

        @JsonField(name = "amount_max_tips")
        public String maxAmountTips;
    }
}
