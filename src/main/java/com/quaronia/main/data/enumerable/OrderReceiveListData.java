/*
 * Holds the data for a list of received orders and its search area. The outer object keeps the
 * display texts, a "nextkey" string and the item list, and inherits the BaseRespData fields. Each
 * item carries goods details and a list of per-size entries. The @JsonField names give the JSON
 * keys, which differ from several Java field names.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class OrderReceiveListData extends BaseRespData {

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField(name = "list")
    public List<OrderReceiveListItemData> list;

    /**
     * Read from and written to the key search_default_text.
     */
    @JsonField(name = "search_default_text")
    public String emptyText;

    @JsonField(name = "input_text")
    public String inputText;

    @JsonField(name = "list_title")
    public String listTitle;

    @JsonField(name = "search_title")
    public String searchTitle;

    /**
     * Filled from the key nextkey, as a string.
     */
    @JsonField(name = "nextkey")
    public String next;

    @JsonObject
    public static class OrderReceiveListItemData {

        @JsonField(name = "id")
        public String goodsId;

        @JsonField(name = "name")
        public String goodsName;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "sku")
        public String sku;

        /**
         * Mapped to the key "total".
         */
        @JsonField(name = "total")
        public String bidOrderText;

        /**
         * Mapped to the key size_item.
         */
        @JsonField(name = "size_item")
        public List<SizeItemData> list;

    }

    @JsonObject
    public static class SizeItemData {

        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "price_color")
        public String priceColor;

        @JsonField(name = "size_bid_text")
        public String sizeBidText;

        @JsonField(name = "size_bid_text_color")
        public String sizeBidTextColor;

        /**
         * Only numeric field in this model: it defaults to 0 when the key is missing and is always
         * written out.
         */
        @JsonField(name = "font_size")
        public float sizeFontSize;

        @JsonField(name = "link")
        public String link;

    }

}
