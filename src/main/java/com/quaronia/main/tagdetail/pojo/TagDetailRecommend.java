/*
 * Holds a tag page's recommendation data: a title, a list of UserInfo avatars and a list of
 * TagInfo names with counts, each bound to a JSON key through LoganSquare annotations.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 标签页推荐用户数据
 */
@JsonObject
public class TagDetailRecommend {
    @JsonField(name = "title")
    public String title;

    /**
     * The list starts empty rather than null, so a response without this key still gives an empty
     * list.
     */
    @JsonField(name = "userinfos")
    public List<UserInfo> userInfos = new ArrayList<>();

    @JsonField(name = "taginfos")
    public List<TagInfo> tagInfos = new ArrayList<>();

    @JsonObject
    public static class UserInfo {
        @JsonField(name = "avatar_54")
        public String avatar;
    }

    @JsonObject
    public static class TagInfo {
        @JsonField(name = "name")
        public String name;

        @JsonField(name = "recommend_count")
        public int recommendCount;

    }
}
