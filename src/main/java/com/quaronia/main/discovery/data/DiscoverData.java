/*
 * Holds the discovery page data read from JSON: a channel style, a list of item entries and a list
 * of banner cards, plus whatever the BaseNextKeyListPojo superclass carries. The nested classes
 * describe a card, an item that wraps a live or show pojo, and a group of live entries. ItemEntity
 * turns its pojos into Live and Show objects once parsing ends.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.live.data.Live;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class DiscoverData extends BaseNextKeyListPojo {

    /**
     * The Channel style.
     */
    @JsonField(name = "channel_style")
    public String channelStyle;
    /**
     * The Discover list.
     */
    @JsonField(name = "discover_list")
    public List<ItemEntity> discoverList;

    /**
     * The Banner list.
     */
    @JsonField(name = "banner_list")
    public List<DiscoverCard> bannerList;

    /**
     * The comparison ignores case, so "ShowUser" also matches. A null channelStyle gives false.
     */
    public boolean isShowUser() {
        return "showUser".equalsIgnoreCase(channelStyle);
    }

    @JsonObject
    public static class DiscoverCard {

        @JsonField(name = "url")
        public String url;
        @JsonField(name = "proportion")
        public float proportion;
        @JsonField(name = "param")
        public HashMap<String, String> param;
        @JsonField(name = "pic")
        public String pic;

        /**
         * This field has no JSON name, so the mapper never reads or writes it.
         */
        public boolean visible;
    }

    @JsonObject
    public static class ItemEntity {

        @JsonField(name = "lives")
        public LiveEntrance lives;
        @JsonField(name = "live")
        public Live.Pojo livePojo;
        /**
         * Built from livePojo by initFromPojos, and null when no live pojo was parsed.
         */
        public Live live;

        @JsonField(name = "show")
        public Show.Pojo showPojo;
        public Show show;

        /**
         * Runs after every field of the item has been parsed, so it sees both pojos whatever their
         * order in the JSON.
         */
        @OnJsonParseComplete
        public void initFromPojos() {
            show = this.showPojo == null ? null : Show.valueOf(showPojo);
            live = this.livePojo == null ? null : Live.fromPojo(this.livePojo);
        }
    }

    @JsonObject
    public static class LiveEntrance {
        @JsonField(name = "count")
        public String count;
        @JsonField(name = "list")
        public List<Live.Pojo> list;

        /**
         * Returns -1 for a missing list so callers can tell it apart from an empty one, which
         * gives 0.
         */
        public int listSize() {
            return list == null ? -1 : list.size();
        }
    }

}
