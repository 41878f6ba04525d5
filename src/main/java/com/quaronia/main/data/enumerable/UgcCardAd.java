/*
 * Holds an ad shown in a card and reports itself as an ad to the analytics layer through
 * AdInfoSource. Data arrives as the JSON-mapped Pojo, valueOf copies it into a UgcCardAd, and
 * toPojo copies it back. Both copies share the same map and ProductInfo references rather than
 * duplicating them. getAdInfo turns the string map into an AdInfo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;

import java.util.Map;

public class UgcCardAd implements AdInfoSource {
    /**
     * 广告的文档ID
     */
    public String adDoc;
    /**
     * ad_info	广告的详细信息
     */
    public Map<String, String> adInfo;
    /**
     * ad_photo_url	广告内容的封面
     */
    public String adPhotoUrl;
    /**
     * ad_link	广告跳转地址
     */
    public String adLink;

    /**
     * 介绍链接
     */
    public String helpUrl;

    /**
     * 商品信息
     */
    public Pojo.ProductInfo productInfo;

    /**
     * The Pojo must carry a productInfo, because helpUrl is read through it.
     */
    public static UgcCardAd valueOf(Pojo pojo) {
        UgcCardAd ad = new UgcCardAd();
        ad.adDoc = pojo.adDoc;
        ad.adInfo = pojo.adInfo;
        ad.adPhotoUrl = pojo.adPhotoUrl;
        ad.adLink = pojo.adLink;
        // helpUrl is kept at the top level as well as inside the shared productInfo.
        ad.helpUrl = pojo.productInfo.helpUrl;
        ad.productInfo = pojo.productInfo;
        return ad;
    }

    @Override
    public boolean isAd() {
        // Every instance reports itself as an ad.
        return true;
    }


    @JsonObject
    public static class Pojo {
        /**
         * 广告的文档ID
         */
        @JsonField(name = "ad_doc")
        public String adDoc;
        /**
         * ad_info	广告的详细信息
         */
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        /**
         * ad_photo_url	广告内容的封面
         */
        @JsonField(name = "ad_photo_url")
        public String adPhotoUrl;
        /**
         * ad_link	广告跳转地址
         */
        @JsonField(name = "ad_link")
        public String adLink;

        /**
         * 商品信息
         */
        @JsonField(name = "product_info")
        public ProductInfo productInfo;

        @JsonObject
        public static class ProductInfo {
            /**
             * 封面
             */
            @JsonField(name = "pic_cover")
            public String picCover;
            @JsonField(name = "pic_cover_1080")
            public String picCover1080;
            @JsonField(name = "pic_cover_210")
            public String picCover210;
            @JsonField(name = "pic_cover_640")
            public String picCover640;
            @JsonField(name = "price")
            public int price;
            @JsonField(name = "pid")
            public String pid;
            /**
             * 介绍链接
             */
            @JsonField(name = "help_url")
            public String helpUrl;

            @JsonField(name = "title")
            public String title;
        }


    }

    /**
     * helpUrl has no Pojo counterpart and is not copied; the value inside productInfo carries over
     * with the shared object.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        try {
            pojo.adDoc = adDoc;
            pojo.adPhotoUrl = adPhotoUrl;
            pojo.adLink = adLink;
            pojo.productInfo = productInfo;
            pojo.adInfo = adInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }

    @Override
    public AdInfo getAdInfo() {
        // Passes the map as it is, null included, to AdInfo.valueOf for conversion.
        return AdInfo.valueOf(this.adInfo);
    }
}
