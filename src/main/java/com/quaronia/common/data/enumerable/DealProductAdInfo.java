/*
 * Holds the data for a product advertisement, parsed from JSON by its generated mapper: ad text,
 * link, photo URL, a raw ad_info string map and a nested ProductInfo. It implements AdInfoSource,
 * building its AdInfo from the raw map and always reporting itself as an ad.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

import java.util.Map;

@JsonObject
public class DealProductAdInfo implements AdInfoSource {
    @JsonField(name = "ad_info")
    public Map<String, String> adInfo;

    @JsonField(name = "ad_doc")
    public String doc;

    @JsonField(name = "ad_link")
    public String link;

    @JsonField(name = "ad_photo_url")
    public String photoUrl;

    @JsonField(name = "product_info")
    public ProductInfo productInfo;

    @Override
    public AdInfo getAdInfo() {
        return AdInfo.valueOf(adInfo);
    }

    @Override
    public boolean isAd() {
        return true;
    }

    /**
     * ProductInfo holds a price and four cover URLs at different sizes, keyed by the numbers in
     * their JSON names.
     */
    @JsonObject
    public static class ProductInfo {
        @JsonField(name = "pic_cover")
        public String cover;

        @JsonField(name = "pic_cover_210")
        public String cover210;

        @JsonField(name = "pic_cover_640")
        public String cover640;

        @JsonField(name = "pic_cover_1080")
        public String cover1080;

        @JsonField(name = "price")
        public double price;

        @JsonField(name = "pid")
        public String pid;

        @JsonField(name = "title")
        public String title;
    }
}
