/*
 * Holds the display model of a recommended tag card and builds it from the JSON-mapped Pojo.
 * fromPojo copies the card's title, icon and refresh type. It turns each TagPojo into a TagGroup
 * whose shows are converted with Show.valueOf. Pojo and TagPojo carry the LoganSquare annotations;
 * RecommendTagList and TagGroup do not.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public final class RecommendTagList {

    public String title;

    public List<TagGroup> groups;

    /**
     * These empty-string defaults last only until fromPojo copies the Pojo values, which may be
     * null.
     */
    public String refreshType = "";

    public String icon = "";

    /**
     * Never returns null and never throws on bad data; groups is set before the try, so even a
     * failed conversion returns an object with a list.
     */
    public static RecommendTagList fromPojo(Pojo pojo) {
        RecommendTagList list = new RecommendTagList();
        list.groups = new ArrayList<>();

        // Any exception is printed and the partly built list is returned; for example, iterating a
        // null tags list ends here, leaving groups empty. A null pojo would likewise throw here.
        try {
            list.icon = pojo.icon;
            list.title = pojo.title;
            list.refreshType = pojo.refreshType;
            // Tags are copied in JSON order, so groups keeps the same order as tags.
            for (Pojo.TagPojo tagPojo : pojo.tags) {
                TagGroup tagGroup = new TagGroup();
                tagGroup.tagId = tagPojo.id;
                tagGroup.name = tagPojo.name;
                tagGroup.picture = tagPojo.picture;
                // A missing or null type becomes Brand.Type.CUSTOM.
                tagGroup.brandType = tagPojo.type == null ? Brand.Type.CUSTOM : tagPojo.type;

                tagGroup.shows = new ArrayList<>();
                // Every show pojo is converted with Show.valueOf in order; a null shows list
                // throws and ends the whole conversion at the catch.
                for (Show.Pojo showPojo : tagPojo.shows) {
                    tagGroup.shows.add(Show.valueOf(showPojo));
                }

                // A group is added only after all its shows convert, so a failure inside one tag
                // drops that tag and every tag after it.
                list.groups.add(tagGroup);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public static final class TagGroup {

        public long tagId;

        public String name;

        public String picture;

        public Brand.Type brandType;

        public List<Show> shows;
        
        /**
         * flagged is not set by fromPojo and starts false for each group.
         */
        public boolean flagged = false;


    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "refresh_type")
        public String refreshType;
        @JsonField(name = "tags")
        public List<TagPojo> tags;
        @JsonField(name = "card_type")
        public String cardType;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "title")
        public String title;

        @JsonObject
        public static class TagPojo {
            @JsonField(name = "md5_name")
            public String md5Name;
            @JsonField(name = "redirect_description")
            public String redirectDescription;
            @JsonField(name = "relate_bid")
            public String relateBid;
            /**
             * The type key is read and written through Brand.TypeConverter, not as a plain string.
             */
            @JsonField(name = "type", typeConverter = Brand.TypeConverter.class)
            public Brand.Type type;
            @JsonField(name = "verified")
            public String verified;
            @JsonField(name = "shows")
            public List<Show.Pojo> shows;
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "filter")
            public String filter;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "shareUrl")
            public String shareUrl;
            @JsonField(name = "picture")
            public String picture;
            @JsonField(name = "userCount")
            public int userCount;
        }
    }
}
