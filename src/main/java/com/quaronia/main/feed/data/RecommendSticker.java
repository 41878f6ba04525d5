/*
 * Holds one sticker recommendation card. The outer class answers the ad-analytics interface with
 * no ad info and not-an-ad; it holds no Pojo, so this does not depend on any parsed is_advert
 * value. The nested Pojo carries the fields read from feed JSON under the keys named in its
 * annotations, filled and written by RecommendSticker$Pojo$$JsonObjectMapper.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;
import java.util.Map;

import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

public class RecommendSticker implements AdInfoSource {
    private static final String TAG = RecommendSticker.class.getSimpleName();

    @Override
    public final AdInfo getAdInfo() {
        // Always null, because the class holds no data to build an AdInfo from.
        return null;
    }

    @Override
    public final boolean isAd() {
        return false;
    }

    /**
     * Public mutable fields set directly by the mapper. Keys absent from the JSON leave references
     * null and int fields at 0.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "shows")
        public List<Show.Pojo> shows;
        @JsonField(name = "is_advert")
        public int isAdvert;
        @JsonField(name = "advert_type")
        public String advertType;
        @JsonField(name = "act_type")
        public int actType;
        @JsonField(name = "act_action")
        public String actAction;
        @JsonField(name = "act_desc")
        public String actDesc;
        @JsonField(name = "act_name")
        public String actName;
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "paster_info")
        public Sticker pasterInfo;
        /**
         * Values may be null where the JSON held null for that key.
         */
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }
}
