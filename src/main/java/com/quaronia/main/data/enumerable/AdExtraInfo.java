/*
 * Holds the extra data for an ad: string fields, string lists, nested objects and a string map,
 * each bound to a JSON key by @JsonField. The matching $$JsonObjectMapper classes read and write
 * these same keys, so each name here must match the strings in them.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonObject
public class AdExtraInfo implements Serializable {
    @JsonField(name = "ad_doc")
    public String adDoc;

    @JsonField(name = "ad_action")
    public String adActionUrl;

    @JsonField(name = "ad_click_track")
    public List<String> adClickTrackList;

    @JsonField(name = "ad_show_track")
    public List<String> adShowTrackList;

    @JsonField(name = "tag_info")
    public ExtraTagInfo extraTagInfo;

    @JsonField(name = "ad_position")
    public String adPosition;

    @JsonField(name = "ad_button_doc")
    public String adBtnDoc;

    /**
     * Starts at 0, the value kept when ab_test is absent or unreadable; the mapper always writes
     * it.
     */
    @JsonField(name = "ab_test")
    public int linkADTest = 0;

    @JsonField(name = "activity_theme")
    public String linkADTestAThemeTips;

    @JsonField(name = "paster")
    public Sticker sticker;

    @JsonField(name = "ad_video_events")
    public AdExtraInfo.VideoEvent videoEvent;

    /**
     * Values may be null, because the mapper stores and writes a JSON null value as a null entry.
     */
    @JsonField(name = "track_macro_rule")
    public Map<String, String> trackMacroRule;

    /**
     * Read from tag_info. bid has no initializer and so defaults to 0, which the mapper writes
     * like any other value.
     */
    @JsonObject
    public static class ExtraTagInfo implements Serializable {

        @JsonField(name = "name")
        public String extraBrandName;

        @JsonField(name = "type")
        public String extraBrandType;

        @JsonField(name = "sense")
        public String extraBrandSense;

        @JsonField(name = "bid")
        public int extraBrandbid;
    }

    @JsonObject
    public static class VideoEvent implements Serializable {
        @JsonField(name = "offvoice")
        public List<String> offVoiceList;

        @JsonField(name = "onvoice")
        public List<String> onVoiceList;

        @JsonField(name = "replay")
        public List<String> replayList;

        /**
         * Each key maps to a list of strings, or to null when the JSON value was null or not an
         * array.
         */
        @JsonField(name = "schedule")
        public Map<String, List<String>> scheduleMap;

        @JsonField(name = "slidedown")
        public List<String> slideDownList;

        @JsonField(name = "slideup")
        public List<String> slideUpList;
    }
}
