package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.List;

/**
 * Head of a composite search result ("search/allhead"): the matching goods and tags shown above
 * the result list. The same goods item is what a post carries as its goods info.
 */
@JsonObject
public class SearchAllHeaderData {

    @JsonField(name = "goods_list")
    public List<SkuItem> skuItemList;

    @JsonField(name = "tag_list")
    public List<TagItem> tagItemList;

    @JsonField(name = "show_goods_more", typeConverter = YesNoConverter.class)
    public boolean showGoodsMoreButton;

    public boolean showSkuList() {
        return skuItemList != null && !skuItemList.isEmpty();
    }

    public boolean showTagList() {
        return tagItemList != null && !tagItemList.isEmpty();
    }

    /**
     * One goods item: name, price, cover and the link its card opens.
     */
    @JsonObject
    public static class SkuItem {

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "deal_num")
        public String dealNum;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "cover_320")
        public String cover320;

        @JsonField(name = "corner_icon")
        public String cornerIcon;

        @JsonField(name = "detail_url")
        public String detailUrl;

        @JsonField(name = "feed_display")
        public String feedDisplay;

        @JsonField(name = "activity_icons")
        public SkuDetail.ActivityIconData activityIconData;

        /**
         * Set by the feed views that show the item, not read from JSON: the card then shows
         * feedDisplay as its description.
         */
        public boolean isForFeed;
    }

    /**
     * One matching tag, with the link its chip opens.
     */
    @JsonObject
    public static class TagItem {

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "link")
        public String link;
    }
}
