/*
 * Holds the nextkey string, the timeline list of StoryScene.Pojo and totalUnreadCount, read from
 * and written to JSON under those names by its LoganSquare mapper.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.story.data.StoryScene;

import java.util.List;

/**
 * story page list data pojo
 */
@JsonObject
public class StorySceneListDataPojo {

    @JsonField(name = "nextkey")
    public String nextKey;

    /**
     * 时间线场景
     */
    @JsonField(name = "timeline")
    public List<StoryScene.Pojo> timeline;

    /**
     * 未读场景数
     */
    @JsonField(name = "totalUnreadCount")
    public int totalUnreadCount;

}
