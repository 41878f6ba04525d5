/*
 * Holds one live video's status counters and state as plain fields. Each @JsonField name is the
 * JSON key that the matching generated mapper reads and writes.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 视频状态
 *
 **/
@JsonObject
public class LiveStatus {

    @JsonField(name = "like_num")
    public int likeNum; // 点赞数

    @JsonField(name = "audience_num")
    public int audienceNum; // 观众数

    @JsonField(name = "audience_accm_num")
    public int audienceAccmNum; // 所有观看总人数

    @JsonField(name = "status")
    public String status; // 视频状态

    /**
     * Filled from the JSON key "id", not from a key named after this field.
     */
    @JsonField(name = "id")
    public long liveStatusId; // 视频id

    @JsonField(name = "suspend")
    public int suspend; // 视频状态

    @JsonField(name = "countdown")
    public int countdown; // 距开播的秒数

}
