/*
 * Holds a show_hot_video flag, an optional Info with api and name, and a default tab string,
 * mapped to JSON by LoganSquare. encode and decode also store it as a comma-separated string of
 * four parts, and decode only runs when isEnabled() is true. equals compares all three values.
 */
package com.quaronia.main.feed.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import com.quaronia.utils.DebugUtils;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import unnamed.KeyboardUtils;

@JsonObject
public class FeedHotVideoConfig {

    /**
     * Text that encode writes for a missing info; decode turns a part equal to it back into a null
     * field.
     */
    public static final String NULL_STRING = "null";

    @JsonField(name = "show_hot_video", typeConverter = YesNoConverter.class)
    public boolean showHotVideo;

    @JsonField(name = "info")
    public Info info;

    /**
     * 默认首页 Feed Tab
     */
    @JsonField(name = "default_feed_tab")
    public String defaultFeedTab;

    /**
     * Joins flag, api, name and tab with commas, plus a trailing comma. For a true flag, api "a",
     * name "b" and tab "t", the result is "1,a,b,t,". A null info gives "1,null,null,t,", and a
     * null api, name or tab is also concatenated as "null". A null config gives null.
     */
    public static String encode(FeedHotVideoConfig config) {
        String encodeString = null;
        if (config != null) {
            try {
                encodeString = (config.showHotVideo ? 1 : 0) + "," +
                        ((config.info == null ? NULL_STRING : config.info.api)) + "," +
                        ((config.info == null ? NULL_STRING : config.info.name)) + "," +
                        config
                        .defaultFeedTab +
                        ",";
            } catch (Exception e) {
                DebugUtils.log(e);
            }
        }
        return encodeString;
    }

    /**
     * Returns null for a null or empty string, when isEnabled() is false, for fewer than four
     * parts, or when the first part is not an integer. split drops trailing empty strings, so the
     * trailing comma from encode adds no part, and parts past the fourth are ignored.
     */
    public static FeedHotVideoConfig decode(String decodeString) {
        FeedHotVideoConfig config = null;
        if (!TextUtils.isEmpty(decodeString) && isEnabled()) {
            String[] dates = decodeString.split(",");
            if (dates != null && dates.length >= 4) {
                try {
                    FeedHotVideoConfig parsed = new FeedHotVideoConfig();
                    // Only the value 1 sets the flag; 0 or any other integer clears it.
                    parsed.showHotVideo = (Integer.parseInt(dates[0]) == 1);

                    // Info is always set, even when both parts are "null", so such a string
                    // decodes to an Info with null fields rather than a null info.
                    Info info = new Info();
                    if (!TextUtils.equals(dates[1], NULL_STRING)) {
                        info.api = dates[1];
                    }
                    if (!TextUtils.equals(dates[2], NULL_STRING)) {
                        info.name = dates[2];
                    }
                    parsed.info = info;

                    parsed.defaultFeedTab = dates[3];
                    config = parsed;
                } catch (Exception e) {
                    DebugUtils.log(e);
                }

            }
        }
        return config;
    }

    public static boolean isEnabled() {
        return KeyboardUtils.isEnabled();
    }

    /**
     * Equal when the flags, the infos and the tabs all match, with null matching null.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (o != null) {
            if (this == o) {
                isEquals = true;
            } else if (o instanceof FeedHotVideoConfig) {
                FeedHotVideoConfig configInfo = (FeedHotVideoConfig) o;
                if (this.showHotVideo == configInfo.showHotVideo
                        && (info == null ? configInfo.info == null : info.equals(configInfo.info))
                        && TextUtils.equals(this.defaultFeedTab, configInfo.defaultFeedTab)) {
                    isEquals = true;
                }
            }
        }
        return isEquals;
    }

    @JsonObject
    public static class Info {

        /**
         * 名称
         */
        @JsonField(name = "name")
        public String name;

        /**
         * API
         */
        @JsonField(name = "api")
        public String api;

        @Override
        public boolean equals(Object o) {
            boolean isEquals = false;
            if (o != null) {
                if (this == o) {
                    isEquals = true;
                } else if (o instanceof Info) {
                    Info info = (Info) o;
                    if (TextUtils.equals(this.name, info.name) && TextUtils.equals(this.api, info.api)) {
                        isEquals = true;
                    }
                }
            }
            return isEquals;
        }
    }
}
