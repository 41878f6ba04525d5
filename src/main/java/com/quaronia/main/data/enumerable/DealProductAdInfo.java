/*
 * Holds an advertised product parsed by LoganSquare: the raw ad_info map, the product's title,
 * price, id and cover pictures, and the ad's photo, link and text. It always reports itself as an
 * ad and builds its AdInfo from the raw map.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

@JsonObject
public class DealProductAdInfo implements AdInfoSource {
    @JsonField(name = "ad_info")
    public Map<String, String> adInfo;
    @JsonField(name = "product_info")
    public ProductInfo productInfo;
    @JsonField(name = "ad_photo_url")
    public String adPhotoUrl;
    @JsonField(name = "ad_link")
    public String adLink;
    @JsonField(name = "ad_doc")
    public String adDoc;

    @Override
    public final boolean isAd() {
        return true;
    }

    @Override
    public final AdInfo getAdInfo() {
        // AdInfo.valueOf runs on every call, and the result is not stored here.
        return AdInfo.valueOf(adInfo);
    }


    @JsonObject
    public static class ProductInfo {
        @JsonField(name = "title")
        public String title;
        /**
         * Price is parsed as a double, so values such as 19.9 carry binary rounding.
         */
        @JsonField(name = "price")
        public double price;
        @JsonField(name = "pid")
        public String productId;
        @JsonField(name = "pic_cover")
        public String picCover;
        @JsonField(name = "pic_cover_210")
        public String picCover210;
        @JsonField(name = "pic_cover_640")
        public String picCover640;
        @JsonField(name = "pic_cover_1080")
        public String picCover1080;
    }

}
