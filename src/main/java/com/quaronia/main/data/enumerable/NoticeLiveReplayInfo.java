/*
 * A live replay entry with an id, a playback URL and a picture, parsed with LoganSquare.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.json.JSONObject;

@JsonObject
public class NoticeLiveReplayInfo {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "playback_url")
    public String playbackUrl;

    @JsonField(name = "pic_210_url")
    public String pic210Url;

    /**
     * Turns the JSONObject back into text and parses it; any failure, a null argument included, is
     * printed and yields null.
     */
    public static NoticeLiveReplayInfo fromJson(JSONObject playbackJson) {
        NoticeLiveReplayInfo noticeLiveReplayInfo = null;
        try {
            noticeLiveReplayInfo = LoganSquare.parse(playbackJson.toString(), NoticeLiveReplayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noticeLiveReplayInfo;
    }
}
