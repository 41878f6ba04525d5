/*
 * Holds the strings and item list that its mapper binds to the "title", "sense", "nextkey",
 * "parent_name" and "recommend_list" keys; RecommendListItem describes each entry.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class TagRecommendListPojo {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sense")
    public String sense;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "parent_name")
    public String parentName;

    @JsonField(name = "recommend_list")
    public List<RecommendListItem> recommendList = new ArrayList<>();

    @JsonObject
    public static class RecommendListItem {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "sense")
        public String sense;

        @JsonField(name = "recommend_count")
        public int recommendCount;

        @JsonField(name = "recommended", typeConverter = YesNoConverter.class)
        public boolean recommended;
    }
}
