/*
 * Data holders for a JSON payload with a header, a list of entries and a yes/no flag. Each entry
 * holds an optional separator and a friend list, and annotations bind each public field to its
 * JSON key.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

/**
 * 推荐关注用户列表
 */
@JsonObject
public class RecommendUsersTimelineInfo {

    /**
     * This is a primitive, so it stays false when the key is absent.
     */
    @JsonField(name = "sms_invite",typeConverter = YesNoConverter.class)
    public boolean smsInvite;

    @JsonField(name = "head")
    public HeadInfo headInfo;

    /**
     * Null when the key is missing or is not an array; elements may be null.
     */
    @JsonField(name = "timeline")
    public List<RecommendUsersEntity> recommendUsersTimeline;

    @JsonObject
    public static class HeadInfo {
        @JsonField(name = "text")
        public String headTitle;

        @JsonField(name = "refresh", typeConverter = YesNoConverter.class)
        public boolean needRefresh;

        @JsonField(name = "nextkey")
        public String nextKey;
    }

    @JsonObject
    public static class RecommendUsersEntity {
        @JsonField(name = "separator")
        public SeparatorInfo separatorInfo;

        @JsonField(name = "recommend_user")
        public List<RecommendFriend.Pojo> recommendUsersListInfo;
    }

    @JsonObject
    public static class SeparatorInfo {

        @JsonField(name = "title")
        public String recommendTitle;
    }


}
