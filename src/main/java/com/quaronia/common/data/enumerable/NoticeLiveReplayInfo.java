/*
 * Holds a live replay's id, playback URL and picture URL, bound to JSON by its LoganSquare mapper.
 * valueOf builds an instance from an org.json object by going through its string form.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.json.JSONObject;

@JsonObject
public class NoticeLiveReplayInfo {

    /**
     * 直播Id
     */
    @JsonField(name = "id")
    public long liveId;

    /**
     * 直播回放URL
     */
    @JsonField(name = "playback_url")
    public String liveRePlayUrl;

    /**
     * 直播回放图片URL
     */
    @JsonField(name = "pic_210_url")
    public String picUrl;

    /**
     * Any failure is printed and swallowed, so the result is null on bad input or when the JSON is
     * not an object; a null jsonObject also ends in null through the same catch.
     */
    public static NoticeLiveReplayInfo valueOf(JSONObject jsonObject) {
        NoticeLiveReplayInfo replayInfo = null;
        try {
            replayInfo = LoganSquare.parse(jsonObject.toString(), NoticeLiveReplayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replayInfo;
    }

    /**
     * Returns a new instance with the same three field values; the strings are shared, not copied.
     */
    public NoticeLiveReplayInfo toPojo() {
        NoticeLiveReplayInfo replayInfo = new NoticeLiveReplayInfo();
        try {
            replayInfo.liveId = liveId;
            replayInfo.picUrl = picUrl;
            replayInfo.liveRePlayUrl = liveRePlayUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return replayInfo;
    }
}
