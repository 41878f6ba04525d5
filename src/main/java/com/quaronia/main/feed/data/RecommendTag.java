/*
 * Holds one tag recommendation card. The nested Pojo carries the feed JSON fields that
 * RecommendTag$Pojo$$JsonObjectMapper reads and writes under the annotated keys. The outer class
 * answers the ad-analytics interface with no ad info and not-an-ad; it holds no Pojo, so this does
 * not depend on a parsed is_advert value.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;
import java.util.Map;

import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

public final class RecommendTag implements AdInfoSource {

    @JsonObject
    public static class Pojo {
        /**
         * Set to 0 when the JSON has no id key.
         */
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "picture")
        public String picture;
        @JsonField(name = "description")
        public String description;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "shows")
        public List<Show.Pojo> shows;
        /**
         * The same Brand.Type enum that SearchResultItemView uses to choose the row icon and info
         * text.
         */
        @JsonField(name = "type", typeConverter = Brand.TypeConverter.class)
        public Brand.Type type;
        /**
         * An int flag from the JSON, 0 when absent; the outer isAd ignores it.
         */
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "close_report_id")
        public String closeReportId;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        @JsonField(name = "card_type")
        public String cardType;
        @JsonField(name = "sub_description")
        public String subDescription;

        @JsonField(name = "redirect_description")
        public String redirectDescription;

        @JsonField(name = "footer_str")
        public String footerStr;

        /**
         * A string rather than a boolean, so JSON true arrives as "true".
         */
        @JsonField(name = "isForEmptyFeed")
        public String isForEmptyFeed;
    }

    @Override
    public final boolean isAd() {
        // Always false, regardless of any parsed is_advert.
        return false;
    }

    @Override
    public final AdInfo getAdInfo() {
        return null;
    }

}
