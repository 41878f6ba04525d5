/*
 * LoganSquare model for a user-stats response: the BaseResponsePojo fields plus a "data" object of
 * counts, follow flags and block values. The annotations map JSON names to fields, and the
 * generated mapper classes do the reading and writing.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class UserDataPojo extends BaseResponsePojo {

    /**
     * Null when "data" is missing or is not an object.
     */
    @JsonField(name = "data")
    public Entity entity;

    @JsonObject
    public static class Entity {


        /**
         * Int fields default to 0 when their name is absent.
         */
        @JsonField(name = "show_num")
        public int showNum;
        @JsonField(name = "like_num")
        public int likeNum;
        @JsonField(name = "live_num")
        public int liveNum;
        @JsonField(name = "live_like_num")
        public int liveLikeNum;
        @JsonField(name = "live_replay_num")
        public int liveReplayNum;
        @JsonField(name = "album_num")
        public int albumNum;
        @JsonField(name = "follow_num")
        public int followNum;
        @JsonField(name = "follower_num")
        public int followerNum;
        /**
         * Follow flags go through YesNoConverter rather than being read as plain JSON booleans.
         */
        @JsonField(name = "follow", typeConverter = YesNoConverter.class)
        public boolean followed;
        @JsonField(name = "followme", typeConverter = YesNoConverter.class)
        public boolean followedMe;
        /**
         * Block values are kept as raw strings, null when absent, and left out on output when
         * null.
         */
        @JsonField(name = "chat_block")
        public String chatBlock;
        @JsonField(name = "chat_blockme")
        public String chatBlockMe;
        @JsonField(name = "user_block")
        public String userBlock;
        @JsonField(name = "user_blockme")
        public String userBlockMe;
        @JsonField(name = "tag_num")
        public int tagNum;
    }
}
