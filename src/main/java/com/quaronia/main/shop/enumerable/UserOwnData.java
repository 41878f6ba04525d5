/*
 * Holder classes for a JSON response read and written by LoganSquare. The top-level class adds two
 * titles, an is_show_pop flag, an OwnItem list, a RankItem list and a bottom button to the fields
 * inherited from BaseNextKeyListPojo. OwnItem and RankItem each carry a Trend, which
 * TrendConverter turns to and from its string form. The @JsonField names are the JSON keys the
 * matching mappers read and write, and the mappers assign these public fields directly.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class UserOwnData extends BaseNextKeyListPojo{
    /**
     * Primitive, so it reads as false whenever is_show_pop is absent.
     */
    @JsonField(name = "is_show_pop", typeConverter = YesNoConverter.class)
    public boolean showPop;
    @JsonField(name = "left_title")
    public String leftTitle;
    @JsonField(name = "right_title")
    public String rightTitle;
    @JsonField(name = "list")
    public List<OwnItem> ownItems;
    @JsonField(name = "rank_list")
    public List<RankItem> rankList;
    @JsonField(name = "bottom")
    public BottomBtnBean bottomBtn;
    /**
     * A three-state value carried as a lowercase string in JSON.
     */
    public enum Trend{
        NONE,
        INCREASE,
        DECREASE,
        ;

        /**
         * Null or empty input returns NONE, and so does any unmatched string. Matching is
         * case-sensitive, so "Increase" gives NONE.
         */
        public static Trend fromValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return NONE;
            }

            switch (value) {
                case "increase":
                    return INCREASE;
                case "":
                    return NONE;
                case "decrease":
                    return DECREASE;
                default:
                    return NONE;
            }
        }
        /**
         * Inverse of fromValue. Null and NONE both become the empty string, which fromValue reads
         * back as NONE, so every non-null value survives a round trip.
         */
        public static String toValue(Trend trend) {
            if (trend == null) {
                return "";
            }
            switch (trend) {
                case INCREASE:
                    return "increase";
                case NONE:
                    return "";
                case DECREASE:
                    return "decrease";
                default:
                    return "";
            }
        }

    }
    /**
     * Lets LoganSquare store a Trend field as a JSON string by delegating both directions to the
     * Trend helpers.
     */
    public static class TrendConverter extends StringBasedTypeConverter<Trend> {
        @Override
        public Trend getFromString(String value) {
            return Trend.fromValue(value);
        }
        @Override
        public String convertToString(Trend object) {
            return Trend.toValue(object);
        }
    }
    @JsonObject
    public static class OwnItem {
        /**
         * Identifiers and prices are all strings, read with getValueAsString, so numeric JSON
         * values arrive as text.
         */
        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "id")
        public String itemId;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "min_price")
        public String minPrice;

        @JsonField(name = "profit_loss_price")
        public String profitLossPrice;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "cover_320")
        public String cover320;

        @JsonField(name = "sale_id")
        public String saleId;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "type", typeConverter = TrendConverter.class)
        public Trend type;

        /**
         * May contain null entries when the JSON array holds non-object elements.
         */
        @JsonField(name = "brand_infos")
        public List<ShopBrand.Pojo> brandInfos;

            // Name of the first brand, or null when there is none
            public String getBrandName() {
                ShopBrand.Pojo pojo = null;
                // A null list and an empty list both yield null. Only the first entry is
                // consulted, and a null first entry also gives null.
                if (brandInfos != null && brandInfos.size() != 0) {
                    pojo = brandInfos.get(0);
                }
                return pojo == null ? null : pojo.name;
            }
    }
    @JsonObject
    public static class RankItem {
        @JsonField(name = "right_desc")
        public String rightDesc;

        @JsonField(name = "amount")
        public String amount;

        /**
         * Decoded by YesNoConverter, and false when the key is absent.
         */
        @JsonField(name = "is_money", typeConverter = YesNoConverter.class)
        public boolean isMoney;

        @JsonField(name = "icon_url")
        public String iconUrl;

        @JsonField(name = "center_desc")
        public String centerDesc;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "percent")
        public String percent;
        @JsonField(name = "font_color")
        public String fontColor;

        @JsonField(name = "type", typeConverter = TrendConverter.class)
        public Trend type;

        @JsonField(name = "rank_url")
        public String rankUrl;

        @JsonField(name = "rank")
        public String rank;
    }
    @JsonObject
    public static class BottomBtnBean {
        /**
         * The mapper writes each string only when it is non-null.
         */
        @JsonField(name = "text" )
        public String text;
        @JsonField(name = "link_url" )
        public String linkUrl;
    }

}
