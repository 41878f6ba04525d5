/*
 * The nested Pojo is what LoganSquare parses, while the outer class answers AdInfoSource with
 * fixed values. It is never an ad and has no AdInfo, whatever the Pojo's is_advert or ad_info
 * hold.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;

import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

public final class LinkBtnAdInfo implements AdInfoSource {
    @JsonObject
    public static class Pojo {

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }

    @Override
    public final boolean isAd() {
        return false;
    }

    @Override
    public final AdInfo getAdInfo() {
        return null;
    }


}
