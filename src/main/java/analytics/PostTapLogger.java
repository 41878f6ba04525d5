/*
 * Sends post-tap analytics through NiceLogAgent.onActionDelayEventByWorker with the application
 * from NiceApplication.getApplication(). The photo-tap method passes the caller's map through
 * unchanged as Photo_Post_Tapped. The search-tap method builds its own map from a SearchTapInfo,
 * which callers fill beforehand, and logs it as post_search_tapped_v2.
 */
package analytics;

import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.NiceApplication;

import java.util.HashMap;
import java.util.Map;

public class PostTapLogger {

    public static  void logPhotoPostTapped(Map<String, String> param) {
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Photo_Post_Tapped", param);
    }

    public static void logPostSearchTapped(SearchTapInfo tapInfo) {
        if (tapInfo == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // Each string field is added only when it is non-empty, so null and an empty string
            // both leave its key out of the event.
            if (!TextUtils.isEmpty(tapInfo.prefix)) {
                map.put("prefix", tapInfo.prefix);
            }
            // position defaults to -1, which means unset. Values of 0 and above are sent as
            // decimal text; for example, 3 becomes "3".
            if (tapInfo.position >= 0) {
                map.put("position", tapInfo.position + "");
            }
            if (!TextUtils.isEmpty(tapInfo.fullText)) {
                map.put("fulltext", tapInfo.fullText);
            }
            if (!TextUtils.isEmpty(tapInfo.imageId)) {
                map.put("imgid", tapInfo.imageId);
            }
            if (!TextUtils.isEmpty(tapInfo.searchType)) {
                map.put("search_type", tapInfo.searchType);
            }
            if (!TextUtils.isEmpty(tapInfo.resultType)) {
                map.put("result_type", tapInfo.resultType);
            }
            if (!TextUtils.isEmpty(tapInfo.statId)) {
                map.put("stat_id", tapInfo.statId);
            }
            if (!TextUtils.isEmpty(tapInfo.strategySource)) {
                map.put("strategy_source", tapInfo.strategySource);
            }

            if (!TextUtils.isEmpty(tapInfo.tagType)) {
                // Turns the raw Brand.Type value into one of three labels. CUSTOM or BRAND gives
                // tag, either geolocation type gives location, and USER gives user. Any other
                // non-empty value keeps the starting tag.
                String stringType = "tag";
                if (Brand.Type.CUSTOM.raw.equals(tapInfo.tagType) ||
                    Brand.Type.BRAND.raw.equals(tapInfo.tagType)) {
                    stringType = "tag";
                } else if (Brand.Type.CUSTOM_GEOLOCATION.raw.equals(tapInfo.tagType) ||
                    Brand.Type.OFFICIAL_GEOLOCATION.raw.equals(tapInfo.tagType)) {
                    stringType = "location";
                } else if (Brand.Type.USER.raw.equals(tapInfo.tagType)) {
                    stringType = "user";
                }
                map.put("tag_type", stringType);
            }

            NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "post_search_tapped_v2", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class SearchTapInfo {

        public String prefix;
        public int position = -1;
        public String fullText;
        public String imageId;
        public String searchType;
        public String resultType;
        public String statId;
        // 策略来源
        public String strategySource;

        // tag_type
        public String tagType;
    }
}
