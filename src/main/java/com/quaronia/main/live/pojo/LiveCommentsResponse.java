/*
 * Models a live-room response read from JSON: a list of comments, a list of gift events and a
 * nextkey string, each bound to its key by @JsonField. The two nested classes describe one comment
 * and one gift event. LiveGiftPojo can also turn itself into a LiveGift, combining its gift_info
 * values with user data taken from User.valueOf.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveCommentsResponse {

    /**
     * 评论列表
     */
    @JsonField(name = "comments")
    public List<LiveCommentPojo> comments;

    /**
     * Gift events that arrive alongside the comments, read from the gifts key.
     */
    @JsonField(name = "gifts")
    public List<LiveGiftPojo> gifts;

    /**
     * Read from the lower-case key nextkey. It is null when the response has none.
     */
    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonObject
    public static class LiveCommentPojo {

        @JsonField(name = "uid")
        public String uid;

        @JsonField(name = "id")
        public long commentId;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "add_time")
        public long addTime;

        /**
         * This is a long here but an int in LiveGiftPojo, though both read the long_to_start key.
         */
        @JsonField(name = "long_to_start")
        public long longToStart;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;
    }

    @JsonObject
    public static class LiveGiftPojo {

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        @JsonField(name = "gift_info")
        public LiveGiftInfo giftInfo;

        /**
         * YesNoConverter turns the JSON value into this boolean instead of the default boolean
         * handling.
         */
        @JsonField(name = "is_continued", typeConverter = YesNoConverter.class)
        public boolean continued;

        @JsonField(name = "continued_num")
        public int continuedNum;

        @JsonField(name = "click_group")
        public long clickGroup;

        @JsonField(name = "long_to_start")
        public int longToStart;

        @JsonField(name = "live_id")
        public long liveId;

        /**
         * Builds a LiveGift from three sources. The gift id, client key, like count and
         * description come from giftInfo. Time, continuation and click-group values come from this
         * object. User id, name, avatar and verified flag come from the User built from userInfo.
         * giftInfo must be non-null when this is called, because its fields are read directly.
         */
        public LiveGift toLiveGift() {
            User user = User.valueOf(this.userInfo);

            LiveGift gift = new LiveGift();
            gift.giftId = this.giftInfo.id;
            gift.clientKey = this.giftInfo.clientKey;
            gift.giftLikeNum = this.giftInfo.likeNum;
            // The long_to_start value becomes the gift's time.
            gift.time = this.longToStart;
            gift.content = this.giftInfo.desc;
            gift.isContinued = this.continued;
            gift.continuedNum = this.continuedNum;
            gift.userId = user.uid;
            gift.userName = user.name;
            gift.userAvatar = user.avatar120;
            gift.isVerified = user.getVerified();
            gift.clickGroup = this.clickGroup;
            return gift;
        }
    }
}
