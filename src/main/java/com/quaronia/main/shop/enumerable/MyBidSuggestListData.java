/*
 * Describes the object read by the MyBidSuggestListData mapper: header strings, a type filter, a
 * list of goods with their sizes, a SaleListData item and a bottom button. Each annotated field is
 * filled and written by the matching mapper class under the key named in @JsonField, and the
 * parent type's mapper handles the inherited fields. The mappers use their own literal key
 * strings, so renaming a key here alone does not change what they read or write. Numeric-looking
 * values such as prices are kept as strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class MyBidSuggestListData extends BaseNextKeyListPojo {


    /**
     * Each field defaults to null and stays null when its key is missing or, for objects and
     * lists, when the value has the wrong JSON type.
     */
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "filter")
    public TypeFilter filter;
    @JsonField(name = "search_placehold")
    public String searchPlacehold;
    @JsonField(name = "tip")
    public String tip;

    /**
     * Null when the key is absent or not an array; may contain null entries for elements that were
     * not objects.
     */
    @JsonField(name = "list")
    public List<GoodsList> list;
    @JsonField(name = "tab_title")
    public String tabTitle;

    /**
     * Read and written by delegating to the SaleListData mapper.
     */
    @JsonField(name = "self_stock_item")
    public SaleListData selfStockItem;

    @JsonField(name = "bottom_button")
    public BottomInfo bottomButton;


    @JsonObject
    public static class GoodsList {
        @JsonField(name = "goods_info")
        public GoodInfo goodsInfo;

        @JsonField(name = "size_num")
        public String sizeNum;

        /**
         * Follows the same rules as list above: null for a non-array value, and null entries for
         * non-object elements.
         */
        @JsonField(name = "size_list")
        public List<SizeItem> sizeList;

        // 头标签
        @JsonField(name = "icon")
        public SkuDetail.ActivityIcon icon;

        // 文案
        @JsonField(name = "tip")
        public String tip;

        @JsonField(name = "deal")
        public String deal;

        /**
         * max_bid and price are stored as strings; a JSON number 120 arrives as "120".
         */
        @JsonField(name = "max_bid")
        public String maxBid;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "stock_id")
        public String stockId;

        @JsonField(name = "link_url")
        public String linkUrl;
        @JsonField(name = "toast")
        public String toast;

        /**
         * A primitive, so it can't be null: it is false when the key is missing, and it is always
         * written on serialize.
         */
        @JsonField(name = "open_guide_alert", typeConverter = YesNoConverter.class)
        public boolean openGuideAlert;

        // 弹窗参数
        @JsonField(name = "guide_alert_item")
        public GuideAlertItem guideAlertItem;

    }


    @JsonObject
    public static class SizeItem {
        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "stock_id")
        public String stockId;

        // 尺码
        @JsonField(name = "size")
        public String size;

        @JsonField(name = "font_size")
        public String fontSize;

        @JsonField(name = "max_bid")
        public String maxBid;

        @JsonField(name = "price")
        public String price;

        // 说明文案
        @JsonField(name = "tip")
        public String tip;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "toast")
        public String toast;


        // 本地字段，不参与 JSON 解析
        public boolean isExpand;
        /**
         * Any value set on isExpand or expandText is lost when the data is parsed again, because
         * parse builds new SizeItem objects left at false and null.
         */
        public String expandText;


        // 头标签
        @JsonField(name = "icon")
        public SkuDetail.ActivityIcon icon;


        @JsonField(name = "open_guide_alert", typeConverter = YesNoConverter.class)
        public boolean openGuideAlert;

        // 弹窗参数
        @JsonField(name = "guide_alert_item")
        public GuideAlertItem guideAlertItem;

    }


    @JsonObject
    public static class SkuType {
        @JsonField(name = "name")
        public String name;

        @JsonField(name = "type")
        public String type;
    }


    @JsonObject
    public static class TypeFilter {
        @JsonField(name = "index")
        public String index;
        /**
         * Elements are SkuType objects; the list is null when the input value is not an array.
         */
        @JsonField(name = "list")
        public List<SkuType> list;
    }

    @JsonObject
    public static class BottomInfo {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "bg_color")
        public String bgColor;

        /**
         * Read as a nested object; a null or non-object value leaves it null.
         */
        @JsonField(name = "popup")
        public Popup popup;

    }

    @JsonObject
    public static class Popup {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class GuideAlertItem {

        /**
         * All fields are strings read with getValueAsString; unknown keys are ignored by its
         * mapper.
         */
        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "tip")
        public String tip;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "jump_text")
        public String jumpText;

        @JsonField(name = "jump_button")
        public String jumpButton;

        @JsonField(name = "h5_link_url")
        public String h5LinkUrl;

        @JsonField(name = "button")
        public String button;

        @JsonField(name = "stock_id")
        public String stockId;

        @JsonField(name = "sku")
        public String sku;

        @JsonField(name = "price")
        public String price;

    }
}
