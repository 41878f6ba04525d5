/*
 * Turns the parsed JSON form of a shared live item into the LiveShare model. The nested Pojo
 * classes carry the key names read and written by the mappers in this package. fromPojo copies the
 * scalars, builds a User from user_info with its avatar and follow rules applied, and converts
 * live_info through Live.fromPojo. Any exception during conversion is caught and logged, and the
 * partly filled object is returned.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

public class LiveShare {
    public long id;
    /**
     * These empty-string defaults hold only until fromPojo copies the Pojo values over them, and
     * those values may be null.
     */
    public String content = "";
    public String niceTime = "";
    public User user;
    public String cardType = "";
    public Live live;
    public long addTime;

    /**
     * Copies fields in a fixed order inside one try block, so a failure stops the copy at that
     * point. With no user_info the first userInfo access throws, and the result keeps id, content,
     * addTime, niceTime and cardType while user and live stay null.
     */
    public static LiveShare fromPojo(Pojo pojo) {
        LiveShare liveShare = new LiveShare();
        try {
            liveShare.id = pojo.id;
            liveShare.content = pojo.content;
            liveShare.addTime = pojo.addTime;
            liveShare.niceTime = pojo.niceTime;
            liveShare.cardType = pojo.cardType;

            User user = new User();
            // The id set on the User comes from user_info.id.
            user.setUid(pojo.userInfo.id);
            user.name = pojo.userInfo.name;
            user.avatar = pojo.userInfo.avatar;
            user.avatar120 = pojo.userInfo.avatar120;
            user.originAvatar = pojo.userInfo.originAvatar;
            user.verified = pojo.userInfo.verified;

            // A VerifyInfo is always attached, even when the JSON had no verify_info, so
            // user.verifyInfo is non-null after a successful copy; its fields then keep their
            // defaults.
            user.verifyInfo = new User.VerifyInfo();
            if (pojo.userInfo.verifyInfo != null) {
                user.verifyInfo.description = pojo.userInfo.verifyInfo.description;
                user.verifyInfo.text = pojo.userInfo.verifyInfo.text;
                user.verifyInfo.verifyType = pojo.userInfo.verifyInfo.verifyType;
            }

            // Prefer the 120px avatar when available
            if (pojo.userInfo.avatar120 != null && !pojo.userInfo.avatar120.isEmpty()) {
                user.avatar = pojo.userInfo.avatar120;
            }

            if (pojo.userInfo.follow != null) {
                // Only the exact string "yes" means true; "no", "1" or "true" all give false, and
                // a null value leaves the User's own default in place.
                user.follow = pojo.userInfo.follow.equals("yes");
            }
            if (pojo.userInfo.followMe != null) {
                user.followMe = pojo.userInfo.followMe.equals("yes");
            }
            liveShare.user = user;

            // Runs last, so if it throws, user has already been assigned and only live stays null.
            Live live = Live.fromPojo(pojo.liveInfo);
            liveShare.live = live;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return liveShare;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "content")
        public String content = "";

        /**
         * userInfo and liveInfo are null when their keys are missing or null in the JSON.
         */
        @JsonField(name = "user_info")
        public UserPojo userInfo;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "nice_time")
        public String niceTime = "";

        @JsonField(name = "card_type")
        public String cardType = "";

        @JsonField(name = "live_info")
        public Live.Pojo liveInfo;

        @JsonObject
        public static class UserPojo {
            @JsonField(name = "id")
            public long id;

            @JsonField(name = "name")
            public String name;

            @JsonField(name = "avatar")
            public String avatar;

            @JsonField(name = "avatar_54")
            public String avatar54;

            @JsonField(name = "avatar_120")
            public String avatar120;

            @JsonField(name = "follow")
            public String follow;

            @JsonField(name = "followme")
            public String followMe;

            @JsonField(name = "avatar_origin")
            public String originAvatar;

            /**
             * is_verified is kept as text and copied to User.verified without conversion.
             */
            @JsonField(name = "is_verified")
            public String verified;


            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;

            @JsonObject
            public static class VerifyInfoPojo {
                @JsonField(name = "verify_des")
                public String description;

                @JsonField(name = "verify_text")
                public String text;

                @JsonField(name = "verify_type")
                public int verifyType;
            }
        }
    }
}
