/*
 * Model of a live activity entrance: an activity id and a list of styled text pieces, each with
 * content, background color, text color and font size, all held as strings.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 直播活动入口模型
 */

@JsonObject
public class LiveActivityEntrance {

    /**
     * Null when the key is missing or is not an array.
     */
    @JsonField(name = "details")
    public List<ActivityDetails> details;

    @JsonField(name = "activity_id")
    public String activityId;

    @JsonObject
    public static class ActivityDetails {
        @JsonField(name = "content")
        public String content;

        @JsonField(name = "background_color")
        public String backgroundColor;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "font_size")
        public String fontSize;
    }

}
