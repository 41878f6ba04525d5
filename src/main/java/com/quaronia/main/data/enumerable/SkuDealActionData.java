/*
 * Models a JSON payload of goods details, a list of text lines, tabs each holding price rows and
 * buttons, and a top link. LoganSquare annotations name each JSON key, and the mapper classes read
 * and write exactly these keys. Helper methods report whether the middle and tab lists have
 * content and the largest number of price rows across the tabs.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class SkuDealActionData {
    @JsonField(name = "goods_info")
    public GoodsInfo goodsInfo;
    @JsonField(name = "middle_list")
    public List<String> middleList;
    @JsonField(name = "tab_list")
    public List<TabInfo> tabInfoList;
    @JsonField(name = "top")
    public TopLeftBean topLeftBean;

    /**
     * Returns the greatest descList size over all tabs, or 0 when there are no tabs. For example,
     * tabs with 2, 0 and 3 rows give 3.
     */
    public int getMaxDescSize() {
        int descSize = 0;
        if (tabInfoList != null && !tabInfoList.isEmpty()) {
            for (TabInfo tab : tabInfoList) {
                descSize = Math.max(descSize, tab.getDescSize());
            }
        }
        return descSize;
    }

    /**
     * Both a null list and an empty list count as nothing to show.
     */
    public boolean showMiddleList() {
        return middleList != null && !middleList.isEmpty();
    }

    public boolean showTabList() {
        return this.tabInfoList != null && !this.tabInfoList.isEmpty();
    }

    @JsonObject
    public static class TabInfo {
        @JsonField(name = "button_list")
        public List<ButtonItem> buttonItemList;
        @JsonField(name = "price_list")
        public List<DescItem> descList;
        @JsonField(name = "title")
        public String title;

        /**
         * A null descList counts as 0 rows, which keeps getMaxDescSize working for tabs without
         * prices.
         */
        public int getDescSize() {
            return this.descList == null ? 0 : this.descList.size();
        }

    }

    @JsonObject
    public static class DescItem {
        @JsonField(name = "price")
        public String price;
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class ButtonItem {
        /**
         * "is_click" is read and written through YesNoConverter instead of as a plain JSON
         * boolean.
         */
        @JsonField(name = "is_click", typeConverter = YesNoConverter.class)
        public boolean canClick;
        /**
         * The JSON key "tip" is stored in this field.
         */
        @JsonField(name = "tip")
        public String disableTip;
        @JsonField(name = "link_url")
        public String linkUrl;
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class GoodsInfo {
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "size_label")
        public String sizeContent;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "sku")
        public String skuCode;
    }

    @JsonObject
    public static class TopLeftBean {
        @JsonField(name = "link_url")
        public String linkUrl;
        @JsonField(name = "text")
        public String text;
    }
}
