/*
 * Holds one feed box: a publication id, an optional title block, and a list of show entries.
 * LoganSquare maps these to JSON through the @JsonField names. The nested types also carry
 * unannotated fields for use outside JSON.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class NiceBoxBean {
    @JsonField(name = "title_info")
    public TitleInfo titleInfo;

    @JsonField(name = "pubsid")
    public long pubsId;

    @JsonField(name = "shows")
    public List<BaseShow> shows;

    @Override
    public String toString() {
        // The label "pubsid" matches the JSON key, not the Java field name.
        return "NiceBoxBean{" +
                "pubsid=" + pubsId +
                ", titleInfo=" + titleInfo +
                ", shows=" + shows +
                '}';
    }


    @JsonObject
    public static class TitleInfo {

        @JsonField(name = "tag_count")
        public int tagCount;

        @JsonField(name = "tag_name")
        public String tagName;

        @JsonField(name = "tag_id")
        public long tagId;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "tag_type")
        public String tagType;

        /**
         * brandType and flagged are unannotated, so JSON mapping neither reads nor writes them.
         */
        public Brand.Type brandType;

        public boolean flagged;
    }

    @JsonObject
    public static class BaseShow {
        @JsonField(name = "xbox_tpl_singleshow")
        public Show.Pojo singleShow;

        @JsonField(name = "xbox_tpl_multishow")
        public List<Show.Pojo> multiShow;

        /**
         * shows starts empty and show starts null; the JSON mapper leaves both untouched.
         */
        public List<Show> shows = new ArrayList<>();


        public Show show;
    }
}
