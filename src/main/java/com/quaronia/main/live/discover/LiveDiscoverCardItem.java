/*
 * Holds one card of the live discover page in the form the app uses. fromPojo builds it from the
 * JSON Pojo, and it answers AdInfoSource queries from isAdvert and adInfo.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;

import java.util.Map;

/**
 * 服务器拉取的直播频道首页卡片
 */
@JsonObject
public class LiveDiscoverCardItem implements AdInfoSource {

    public String picUrl;

    public String url;

    // 是否广告
    public int isAdvert = 0;

    // 广告信息
    public AdInfo adInfo;

    public LiveDiscoverCardItem() {
    }

    /**
     * Copies the plain fields directly. adInfo stays null when the JSON had no ad_info object, and
     * getAdInfo then returns null.
     */
    static public LiveDiscoverCardItem fromPojo(Pojo pojo) {
        LiveDiscoverCardItem item = new LiveDiscoverCardItem();
        item.picUrl = pojo.picUrl;
        item.url = pojo.url;
        item.isAdvert = pojo.isAdvert;
        if (pojo.adInfo != null) {
            item.adInfo = AdInfo.valueOf(pojo.adInfo);
        }
        return item;
    }

    @Override
    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public boolean isAd() {
        // Only the value 1 counts as an ad, so 0, 2 or any other number returns false.
        return this.isAdvert == 1;
    }

    @JsonObject
    static public class Pojo {
        // 卡片URL
        @JsonField(name = "pic")
        public String picUrl;

        // 卡片点击URL
        @JsonField(name = "url")
        public String url;

        // 是否广告
        @JsonField(name = "is_advert")
        public int isAdvert;

        // 广告信息
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
    }
}
