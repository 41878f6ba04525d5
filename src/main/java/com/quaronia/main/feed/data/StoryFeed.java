/*
 * Holds one page of the story feed: a numeric "code" and a "data" block with the StoryScene.Pojo
 * timeline and the "nextkey" string, each field bound to its JSON key by @JsonField.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.story.data.StoryScene;

import java.util.List;

@JsonObject
public class StoryFeed {
    @JsonField(name = "code")
    public int code;
    @JsonField(name = "data")
    public StoryFeedData data;

    @JsonObject
    public static class StoryFeedData {
        @JsonField(name = "timeline")
        public List<StoryScene.Pojo> timeline;
        @JsonField(name = "nextkey")
        public String nextkey;
    }
}
