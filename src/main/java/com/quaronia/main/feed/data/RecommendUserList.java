/*
 * Holds the feed's recommended-user card in two forms. Pojo and its nested classes mirror the JSON
 * keys through LoganSquare annotations, and the outer class with UserWithShows is the shape built
 * from them. fromPojo links the two: it copies the header strings, turns each UserPojo into a User
 * and each pics entry into a Show through Show.valueOf, and collects them in order. The Pojo
 * mappers parse the JSON first, and fromPojo then needs the filled Pojo.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RecommendUserList {

    public String title;
    /**
     * The empty-string defaults for icon and refreshType stay only if fromPojo fails before
     * copying them, for example on a null pojo; otherwise the Pojo values replace them, null
     * included.
     */
    public String icon = "";
    public String refreshType = "";
    public List<UserWithShows> users;

    /**
     * Pairs one converted User with the Show objects built from that user's pics.
     */
    public static final class UserWithShows {
        public User user;
        public List<Show> shows;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "card_type")
        public String cardType;
        @JsonField(name = "icon")
        public String icon;
        @JsonField(name = "refresh_type")
        public String refreshType;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "users")
        public List<UserPojo> users;

        @JsonObject
        public static class UserPojo {
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "avatar_54")
            public String avatar54;
            @JsonField(name = "avatar_120")
            public String avatar120;
            @JsonField(name = "avatar_origin")
            public String avatarOrigin;
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "gender")
            public String gender;
            @JsonField(name = "location")
            public String location;
            @JsonField(name = "verified")
            public String verified;
            @JsonField(name = "verified_reason")
            public String verifiedReason;
            @JsonField(name = "is_verified")
            public String isVerified;
            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;
            @JsonField(name = "chat_limit")
            public String chatLimit;
            @JsonField(name = "private_account")
            public String privateAccount;
            @JsonField(name = "relation")
            public Map<String, List<RelationPojo>> relation;
            @JsonField(name = "pics")
            public List<Show.Pojo> pics;

            @JsonObject
            public static class VerifyInfoPojo {
                @JsonField(name = "verify_des")
                public String verifyDes;
                @JsonField(name = "verify_text")
                public String verifyText;
            }

            @JsonObject
            public static class RelationPojo {
                @JsonField(name = "text")
                public String text;
                @JsonField(name = "color")
                public String color;
            }
        }
    }

    public static RecommendUserList fromPojo(Pojo pojo) {
        RecommendUserList result = new RecommendUserList();
        // Created before the try, so the result always has a non-null users list, possibly empty,
        // even when conversion throws.
        result.users = new ArrayList<UserWithShows>();
        try {
            result.refreshType = pojo.refreshType;
            result.icon = pojo.icon;
            result.title = pojo.title;
            // A null users list throws here; the catch then returns the header fields already
            // copied, with no users.
            for (Pojo.UserPojo userItem : pojo.users) {
                UserWithShows userWithShows = new UserWithShows();
                User user = new User();
                user.uid = userItem.id; // id
                user.name = userItem.name; // name
                user.avatar = userItem.avatar54; // avatar_54
                user.avatar120 = userItem.avatar120; // avatar_120
                user.originAvatar = userItem.avatarOrigin; // avatar_origin
                user.description = userItem.description; // description
                user.gender = userItem.gender; // gender
                user.location = userItem.location; // location
                user.verified = userItem.verified; // verified
                user.verifiedReason = userItem.verifiedReason; // verified_reason
                // The User's verifyInfo is always a new object, so it is never null on the result;
                // its fields keep their defaults when verify_info was absent.
                user.verifyInfo = new User.VerifyInfo();
                if (userItem.verifyInfo != null) {
                    user.verifyInfo.description = userItem.verifyInfo.verifyDes; // verify_des
                    user.verifyInfo.text = userItem.verifyInfo.verifyText; // verify_text
                }
                user.chatLimit = userItem.chatLimit; // chat_limit
                // Only the exact string "yes" gives true; "Yes", "no" or a missing value give
                // false.
                user.privateAccount = "yes".equals(userItem.privateAccount); // private_account
                userWithShows.user = user;
                userWithShows.shows = new ArrayList<Show>();
                // A null pics list gives this user an empty shows list.
                for (Show.Pojo showPojo : userItem.pics != null ? userItem.pics : new ArrayList<Show.Pojo>()) {
                    Show show = Show.valueOf(showPojo);
                    userWithShows.shows.add(show);
                }
                result.users.add(userWithShows);
            }
        } catch (Exception e) {
            // Any exception, such as one from a null element in users, ends the loop; users
            // converted before it are kept, and the partial result is returned.
            e.printStackTrace();
        }
        return result;
    }
}
