/*
 * Builds the discovery page model from the parsed Pojo, turning shows and story into their model
 * types and copying the strings and the live entrance reference as they are.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class DiscoverPageData {

    public String nextKey;
    public String channelStyle;
    public DiscoverShows shows;
    public DiscoverStory story;
    public DiscoverLiveEntrance liveEntrance;

    /**
     * pojo must be non-null. DiscoverShows.fromPojo gives null for missing shows, and story is
     * converted only when present, because DiscoverStory.fromPojo would return an empty story
     * rather than null.
     */
    public static DiscoverPageData fromPojo(Pojo pojo) {
        DiscoverPageData data = new DiscoverPageData();

        data.nextKey = pojo.nextKey;
        data.channelStyle = pojo.channelStyle;
        data.liveEntrance = pojo.liveEntrance;
        data.shows = DiscoverShows.fromPojo(pojo.shows);
        if (pojo.story != null) {
            data.story = DiscoverStory.fromPojo(pojo.story);
        }

        return data;
    }


    @JsonObject
    public static class Pojo {
        @JsonField(name = "nextkey")
        public String nextKey;

        @JsonField(name = "channel_style")
        public String channelStyle;

        @JsonField(name = "live_entrance")
        public DiscoverLiveEntrance liveEntrance;

        @JsonField(name = "shows")
        public DiscoverShows.Pojo shows;

        @JsonField(name = "story")
        public DiscoverStory.Pojo story;

    }
}
