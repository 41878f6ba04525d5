/*
 * Plain data holders whose public fields are bound to JSON keys by LoganSquare annotations. The
 * top level holds tips, a link, styled rule text and a list of SizeItemData entries, and each
 * entry may hold one IconBean. The paired JsonObjectMapper classes read and write these fields
 * directly by name. Renaming a field means updating those mappers, and changing a JSON key means
 * changing both the annotation and the key strings in the mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class BatchSellNowDetailTabData {

    @JsonField(name = "protocol_tip")
    public String protocolTip;

    @JsonField(name = "protocol_tip_link")
    public String protocolTipLink;

    @JsonField(name = "rule_text_ui_list")
    public StringWithStyle ruleTextUIList;

    @JsonField(name = "size_list")
    public List<SizeItemData> sizeList;

    /**
     * The JSON key is content even though the field is named topTips.
     */
    @JsonField(name = "content")
    public String topTips;

    @JsonObject
    public static class SizeItemData {

        @JsonField(name = "bottom_color")
        public String bottomColor;

        @JsonField(name = "bottom_desc")
        public String bottomDesc;

        /**
         * Primitive fields keep 0, 0.0 or false when their key is missing, because parse starts
         * from a new instance.
         */
        @JsonField(name = "default_num")
        public int defaultNum;

        @JsonField(name = "icon")
        public IconBean icon;

        /**
         * The converter named here matches the one the SizeItemData mapper creates to read and
         * write is_check.
         */
        @JsonField(name = "is_check", typeConverter = YesNoConverter.class)
        public boolean isChecked;

        @JsonField(name = "max_amount")
        public int maxAmount;

        @JsonField(name = "amount_max_tips")
        public String maxAmountTips;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "size_color")
        public String sizeColor;

        @JsonField(name = "font_size")
        public float sizeFontSize;

        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "toast")
        public String toast;

        @JsonField(name = "top_color")
        public String topColor;

        @JsonField(name = "top_desc")
        public String topDesc;
    }

    @JsonObject
    public static class IconBean {

        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "text_color")
        public String textColor;
    }
}
