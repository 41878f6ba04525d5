/*
 * Describes a discovery detail page: a list of show pojos, its channel style and the key for the
 * next page. SubCategory is a separate JSON object that also reports itself as an advert source.
 * SubCategoryList wraps a list of SubCategory objects in code.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;
import java.util.Map;

@JsonObject
public class DiscoverDetail {

    @JsonField(name = "shows")
    public List<Show.Pojo> shows;

    @JsonField(name = "channel_style")
    public String channelStyle;

    @JsonField(name = "nextkey")
    public String nextKey;

    /**
     * This class is not marked for JSON, so it is only built in code from the list passed to its
     * constructor.
     */
    public static class SubCategoryList {
        public List<SubCategory> subCategories;

        public SubCategoryList(List<SubCategory> subCategories) {
            this.subCategories = subCategories;
        }
    }

    @JsonObject
    public static class SubCategory implements AdInfoSource {

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @Override
        public AdInfo getAdInfo() {
            // Converts the raw ad_info map, which is null when the field was absent or not an
            // object.
            return AdInfo.valueOf(adInfo);
        }

        @Override
        public boolean isAd() {
            // Only the exact value 1 counts as an advert; 0, 2 or a missing flag do not.
            return isAdvert == 1;
        }

        @JsonField(name = "log_id")
        public String logId;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "sub_title")
        public String subTitle;

        @JsonField(name = "bgurl")
        public String bgUrl;

        @JsonField(name = "click_url")
        public String clickUrl;

        @JsonField(name = "tips")
        public String tips;
    }
}
