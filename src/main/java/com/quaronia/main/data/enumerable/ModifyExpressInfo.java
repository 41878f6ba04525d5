/*
 * Plain data holder with public fields: top-level strings, a GoodInfo, a StringWithStyle notice,
 * and two nested static classes for the old and new express sections. The @JsonObject and
 * @JsonField annotations tell LoganSquare which JSON key each field maps to. The mapper classes in
 * this package spell the same keys as string literals, so renaming a key means changing both
 * places.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class ModifyExpressInfo {

    @JsonField(name = "button_text")
    public String buttonText;

    @JsonField(name = "goods_info")
    public GoodInfo goodInfo;

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "link_url")
    public String linkUrl;

    /**
     * Field names differ from their keys in several places: newInfo is new_express_info, oldInfo
     * is old_express_info and goodInfo is goods_info.
     */
    @JsonField(name = "new_express_info")
    public ExpressNewInfo newInfo;

    @JsonField(name = "old_express_info")
    public ExpressOldInfo oldInfo;

    @JsonField(name = "order_no_text")
    public String orderNoText;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "sku_url")
    public String skuUrl;

    @JsonField(name = "stock_id")
    public String stockId;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "notice")
    public StringWithStyle notice;

    @JsonObject
    public static class ExpressNewInfo {

        @JsonField(name = "title")
        public String title;

        /**
         * Null when express_select is absent or not an array. The list can hold null entries when
         * an array element is not an object.
         */
        @JsonField(name = "express_select")
        public List<ExpressItem> expressList;

        @JsonObject
        public static class ExpressItem {

            @JsonField(name = "company_name")
            public String title;

            @JsonField(name = "id")
            public String id;

            /**
             * Primitive, so it stays false when is_selected is missing and is always written on
             * serialization.
             */
            @JsonField(name = "is_selected", typeConverter = YesNoConverter.class)
            public boolean checked;
        }
    }

    @JsonObject
    public static class ExpressOldInfo {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "express_info")
        public Info expressInfo;

        @JsonObject
        public static class Info {

            @JsonField(name = "company_name")
            public String title;

            @JsonField(name = "express_no")
            public String expressNo;

            @JsonField(name = "id")
            public String id;
        }
    }
}
