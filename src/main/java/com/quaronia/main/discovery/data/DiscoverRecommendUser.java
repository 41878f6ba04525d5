/*
 * Turns a parsed recommended-user record into an object that holds a User, the recommendation text
 * fields and a short list of shows. Pojo mirrors the JSON keys one for one and is filled by its
 * mapper; fromPojo then copies the recommendation text, builds a User from the flat profile fields
 * and the nested verify info, and converts up to four show entries.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRecommendUser {
    private final static String TAG = DiscoverRecommendUser.class.getSimpleName();

    public User user;
    /**
     * These defaults survive only when fromPojo fails before copying, for example with a null
     * pojo; otherwise they are overwritten, possibly with null.
     */
    public String reason = "";
    public String reasonColor = "";
    public String uniqLogId = "";
    public List<Show> shows;

    public static DiscoverRecommendUser fromPojo(Pojo pojo) {
        DiscoverRecommendUser du = new DiscoverRecommendUser();
        try {
            du.reason = pojo.reason;
            du.reasonColor = pojo.reasonColor;
            du.uniqLogId = pojo.uniqLogId;

            User user = new User();
            user.uid = (pojo.userId);
            user.name = (pojo.userName);
            // The User avatar takes the avatar_70 value, not the avatar value, and avatarTime is
            // not carried over.
            user.avatar = (pojo.smallAvatarUrl);
            user.description = (pojo.description);
            user.gender = (pojo.gender);
            user.location = (pojo.location);
            user.verified = (pojo.isVerified);
            user.verifiedReason = (pojo.verifiedReason);
            // Once fromPojo gets this far, a VerifyInfo is always attached; its fields keep their
            // defaults when the JSON had no verify_info object.
            user.verifyInfo = (new User.VerifyInfo());
            if (pojo.verifyInfo != null) {
                user.verifyInfo.description = pojo.verifyInfo.verifyDes;
                user.verifyInfo.text = pojo.verifyInfo.verifyText;
            }
            user.chatLimit = pojo.chatLimit;
            // Only the exact string "yes" marks the account private; null, "Yes" or "1" all give
            // false.
            user.privateAccount = "yes".equals(pojo.privateAccount);
            
            du.user = user;

            // at most four shows are kept for the recommendation card
            du.shows = new ArrayList<>();
            // Math.min caps the count, so 6 shows keep the first 4 and 2 shows keep both. A null
            // shows list throws here, and the catch then returns the object with user already set
            // and shows left as an empty list.
            for (int i = 0; i < Math.min(pojo.shows.size(), 4); i++) {
                du.shows.add(Show.valueOf(pojo.shows.get(i)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return du;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long userId;

        @JsonField(name = "name")
        public String userName;

        @JsonField(name = "avatar")
        public String avatarUrl;

        @JsonField(name = "avatar_70")
        public String smallAvatarUrl;

        @JsonField(name = "avatar_time")
        public long avatarTime;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "gender")
        public String gender;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "is_verified")
        public String isVerified;

        @JsonField(name = "verified_reason")
        public String verifiedReason;

        @JsonField(name = "verify_info")
        public VerifyInfoPojo verifyInfo;

        @JsonField(name = "chat_limit")
        public String chatLimit;

        @JsonField(name = "private_account")
        public String privateAccount;

        @JsonField(name = "reason")
        public String reason;

        @JsonField(name = "reason_color")
        public String reasonColor;

        @JsonField(name = "uniq_log_id")
        public String uniqLogId;

        @JsonField(name = "shows")
        public List<Show.Pojo> shows;

        @JsonObject
        public static class VerifyInfoPojo {
            @JsonField(name = "verify_des")
            public String verifyDes;

            @JsonField(name = "verify_text")
            public String verifyText;
        }
    }
}
