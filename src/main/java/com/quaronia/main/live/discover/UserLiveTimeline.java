/*
 * Models a user's live timeline response: a stat_id, a layout type and a timeline list of entries
 * with live and replay, plus the fields of BaseNextKeyListPojo. These are filled and written by
 * UserLiveTimeline$$JsonObjectMapper.
 */
package com.quaronia.main.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.live.data.Live;

import java.util.List;

@JsonObject
public class UserLiveTimeline extends BaseNextKeyListPojo {

    /**
     * "" remains only when the key is absent. A JSON null sets it to null.
     */
    @JsonField(name = "stat_id")
    public String statId = "";
    //布局模板类型
    @JsonField(name = "layout_type")
    public int layoutType;

    /**
     * Null when the key is absent or not an array. Entries may be null for non-object elements.
     */
    @JsonField(name = "timeline")
    public List<LiveDiscoverItemEntity> timeline;

    /**
     * Unlike LiveDiscoverTimeline.LiveDiscoverItemEntity, this entry has no cards field, so any
     * cards in the JSON are skipped.
     */
    @JsonObject
    public static class LiveDiscoverItemEntity {
        @JsonField(name = "live")
        public Live.Pojo live;

        @JsonField(name = "replay")
        public Live.Pojo replay;
    }
}
