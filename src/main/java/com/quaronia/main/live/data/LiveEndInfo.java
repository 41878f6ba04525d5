package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Figures shown when a live ends ("live/end"): times in seconds, counts, coins earned and the top
 * givers.
 */
@JsonObject
public class LiveEndInfo {

    @JsonField(name = "end_time")
    public long endTime;
    @JsonField(name = "duration")
    public int duration;
    @JsonField(name = "audience_num")
    public int audienceCount;
    @JsonField(name = "like_num")
    public int praiseCount;
    @JsonField(name = "comment_num")
    public int messageCount;
    @JsonField(name = "income")
    public int coinCount;
    @JsonField(name = "top_users")
    public List<GiftBillItem> topUsers;
}
