/*
 * A live-room user that adds rawUid to User and is built either from a User or from a
 * LiveUser.Pojo parsed from JSON. fromPojo maps the Pojo's wire-named fields onto User fields and
 * turns the string id into the numeric uid.
 */
package com.quaronia.main.live.view.data;

import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

public class LiveUser extends User implements Parcelable {
    /**
     * Holds the Pojo id only when it cannot be parsed as a long; uid keeps its default in that
     * case.
     */
    public String rawUid;

    public static LiveUser fromUser(User user) {
        LiveUser liveUser = new LiveUser();
        // A failure partway through, such as a null user, is printed, and a LiveUser holding only
        // the fields copied so far is returned.
        try {
            liveUser.uid = user.uid;
            liveUser.name = user.name;
            liveUser.remarkName = user.remarkName;
            liveUser.avatar = user.avatar;
            liveUser.miniAvatar = user.miniAvatar;
            liveUser.avatar120 = user.avatar120;
            liveUser.originAvatar = user.originAvatar;
            liveUser.liveUserType = user.liveUserType;
            liveUser.verified = user.verified;
            liveUser.liveShareUrl = user.liveShareUrl;
            liveUser.followMe = user.followMe;
            liveUser.follow = user.follow;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveUser;
    }

    public static LiveUser fromPojo(LiveUser.Pojo pojo) {
        LiveUser user = new LiveUser();
        try {
            user.name = pojo.name;
            user.remarkName = pojo.remarkName;
            user.avatar = pojo.avatar;
            // avatar_54 fills the mini avatar; in the same way is_verified fills verified and
            // virality fills popularity below.
            user.miniAvatar = pojo.avatar54;
            user.avatar120 = pojo.avatar120;
            user.originAvatar = pojo.originAvatar;
            user.liveUserType = pojo.liveUserType;
            user.verified = pojo.isVerified;
            user.liveShareUrl = pojo.liveShareUrl;
            user.followMe = pojo.followMe;
            user.follow = pojo.follow;
            try {
                // Example: id "10086" sets uid to 10086. An id of "u_7", or a missing id, throws
                // NumberFormatException and lands in rawUid, which is null for a missing id.
                user.uid = Long.parseLong(pojo.id);
            } catch (NumberFormatException e) {
                user.rawUid = pojo.id;
            }
            user.popularity = pojo.virality;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Field names follow the JSON keys in each JsonField. avatar54 and isVerified keep their
     * initial values when their key is absent, because the mapper starts from a new Pojo and
     * assigns only the keys it meets.
     */
    @JsonObject
    public static class Pojo {
        public Pojo() {
        }

        @JsonField(name = {"id"})
        public String id;
        @JsonField(name = {"name"})
        public String name;
        @JsonField(name = {"remark_name"})
        public String remarkName;
        @JsonField(name = {"avatar"})
        public String avatar;
        @JsonField(name = {"avatar_54"})
        public String avatar54 = "";
        @JsonField(name = {"avatar_120"})
        public String avatar120;
        @JsonField(name = {"avatar_origin"})
        public String originAvatar;
        @JsonField(name = {"type"})
        public String liveUserType;
        @JsonField(name = {"live_share_url"})
        public String liveShareUrl;
        @JsonField(name = {"followme"}, typeConverter = YesNoConverter.class)
        public boolean followMe;
        @JsonField(name = {"follow"}, typeConverter = YesNoConverter.class)
        public boolean follow;
        @JsonField(name = {"virality"})
        public int virality;
        @JsonField(name = {"is_verified"})
        public String isVerified = "no";
    }
}
