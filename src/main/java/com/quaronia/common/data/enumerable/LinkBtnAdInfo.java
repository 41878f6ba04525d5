/*
 * Holds a link button's text, target URL and ad flag, and exposes them to analytics through the
 * AdInfoSource methods getAdInfo and isAd. valueOf builds an instance from the JSON-bound Pojo and
 * converts the raw ad_info map through AdInfo.valueOf only when that map is present.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;

import java.util.Map;

public class LinkBtnAdInfo implements AdInfoSource {

    /** 是否是广告 1: 广告 */
    public int isAdvert;

    /** 按钮文字 */
    public String linkBtnText;

    /** 按钮链接地址 */
    public String linkBtnUrl;

    /** 广告信息 */
    public AdInfo adInfo;

    /**
     * Copies the fields one to one; adInfo stays null when the Pojo has no ad_info map, so callers
     * of getAdInfo must handle null.
     */
    public static LinkBtnAdInfo valueOf(Pojo pojo) {
        LinkBtnAdInfo linkBtnAdInfo = new LinkBtnAdInfo();
        linkBtnAdInfo.isAdvert = pojo.isAdvert;
        linkBtnAdInfo.linkBtnText = pojo.linkBtnText;
        linkBtnAdInfo.linkBtnUrl = pojo.linkBtnUrl;

        if (null != pojo.adInfo) {
            linkBtnAdInfo.adInfo = AdInfo.valueOf(pojo.adInfo);
        }
        return linkBtnAdInfo;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.isAdvert = isAdvert;
        pojo.linkBtnText = linkBtnText;
        pojo.linkBtnUrl = linkBtnUrl;
        pojo.adInfo = adInfo;
        return pojo;
    }

    @Override
    public AdInfo getAdInfo() {
        return null != adInfo ? adInfo : null;
    }

    @Override
    public boolean isAd() {
        // Only the exact value 1 counts as an ad; 0, 2 or a missing is_advert (which parses as 0)
        // all return false.
        return isAdvert == 1;
    }

    /**
     * Pojo is the shape bound to JSON; its ad_info stays a plain string map until valueOf converts
     * it.
     */
    @JsonObject
    public static class Pojo {

        /** 是否是广告 1: 广告 */
        @JsonField(name = "is_advert")
        public int isAdvert;

        /** 按钮文字 */
        @JsonField(name = "text")
        public String linkBtnText;

        /** 按钮链接地址 */
        @JsonField(name = "url")
        public String linkBtnUrl;

        /** 广告信息 */
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }
}
