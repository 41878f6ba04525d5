/*
 * Holds a list of goods entries, each carrying its own list of size entries, together with header
 * texts, a search switch and search texts. The inherited BaseNextKeyListPojo fields come from the
 * same JSON object. The JSON keys come from the JsonField names and often differ from the Java
 * names.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class BatchSellNowListData extends BaseNextKeyListPojo {

    @JsonField(name = "top_right_title")
    public String topRightTitle;

    @JsonField(name = "top_right_title_link")
    public String topRightTitleLink;

    @JsonField(name = "list_title")
    public String listTitle;

    @JsonField(name = "top_tips")
    public String topTips;

    /**
     * YesNoConverter turns the JSON value into this primitive. With no "show_search" key the field
     * stays false.
     */
    @JsonField(name = "show_search", typeConverter = YesNoConverter.class)
    public boolean showSearch;

    @JsonField(name = "list")
    public List<BatchSellNowListItemData> list;

    /**
     * Must stay static with a no-argument constructor, because its mapper creates it with new
     * before setting the public fields.
     */
    @JsonObject
    public static class BatchSellNowListItemData {
        /**
         * The key "id" maps to goodsId here, while in SizeItemData goodsId comes from "goods_id".
         */
        @JsonField(name = "id")
        public String goodsId;
        @JsonField(name = "name")
        public String goodsName;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "current_bid_text")
        public String bidOrderText;
        @JsonField(name = "sku")
        public String sku;
        /**
         * Read from the key "size_item", not "list".
         */
        @JsonField(name = "size_item")
        public List<SizeItemData> list;
    }

    @JsonObject
    public static class SizeItemData {
        @JsonField(name = "size")
        public String size;
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "link")
        public String link;
        @JsonField(name = "goods_id")
        public String goodsId;
        /**
         * Primitive, so it is 0 when the key is absent and is always written out.
         */
        @JsonField(name = "font_size")
        public float sizeFontSize;
        @JsonField(name = "size_bid_text")
        public String sizeBidText;
        @JsonField(name = "size_bid_text_color")
        public String sizeBidTextColor;
        @JsonField(name = "price_color")
        public String priceColor;
        @JsonField(name = "title")
        public String title;
    }

    //输入框提示文本
    @JsonField(name = "input_text")
    public String inputText;

    //空数据显示
    @JsonField(name = "search_default_text")
    public String emptyText;

    //搜索title
    @JsonField(name = "search_title")
    public String searchTitle;
}
