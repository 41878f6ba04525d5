/*
 * Declares the JSON model that the mappers in this package read and write. The top object holds a
 * title, a banner image, a banner_label list, bottom, promise and feed objects, and the nested
 * types they use. Each @JsonField name gives the JSON key, which can differ from the field name,
 * as banner_img does for bannerImg. Every field is public and may be null, since the mappers leave
 * absent or null keys unset.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PromiseSellHomeData {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "banner_img")
    public String bannerImg;

    @JsonField(name = "bottom")
    public BottomBean bottom;

    @JsonField(name = "feed")
    public FeedBean feed;

    /**
     * Entries may be null when the matching JSON element was not an object.
     */
    @JsonField(name = "banner_label")
    public List<BannerLabelBean> bannerLabel;

    @JsonField(name = "promise")
    public PromiseRule promise;

    /**
     * Used as the element type of FeedBean.list; its size_item_list holds SizeInfoBean objects.
     */
    @JsonObject
    public static class DealDynamicBean {

        @JsonField(name = "time_desc")
        public String timeDesc;
        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;

        @JsonField(name = "price_title")
        public String priceTitle;
        @JsonField(name = "price_content")
        public String priceContent;
        @JsonField(name = "deal_num_desc")
        public String dealNumDesc;
        @JsonField(name = "size_item_list")
        public List<SizeInfoBean> sizeItemList;

    }

    @JsonObject
    public static class SizeInfoBean {

        @JsonField(name = "size")
        public String size;
        @JsonField(name = "deal_num")
        public String dealNum;
    }

    @JsonObject
    public static class FeedBean {
        @JsonField(name = "title")
        public String title;
        /**
         * The JSON key is lowercase nextkey, so a rename of the field must keep this name.
         */
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "list")
        public List<PromiseSellHomeData.DealDynamicBean> list;

    }

    @JsonObject
    public static class BottomBean {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class BannerLabelBean {
        @JsonField(name = "num")
        public String num;
        @JsonField(name = "desc")
        public String desc;
    }

    @JsonObject
    public static class PromiseRule {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "link")
        public String link;
    }
}
