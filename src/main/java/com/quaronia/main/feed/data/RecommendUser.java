/*
 * Holds a card's icon, header, footer, type and user list in two forms: the annotated Pojo that
 * the JSON mappers fill, and the outer class that fromPojo copies it into. In that copy, each
 * UserPojo becomes a User with only uid and avatar set.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public final class RecommendUser {

    @JsonObject
    public static class Pojo {

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "head_title")
        public String headTitle;

        @JsonField(name = "head_desc")
        public String headDesc;

        @JsonField(name = "footer_desc")
        public String footerDesc;

        @JsonField(name = "card_type")
        public String cardType;

        @JsonField(name = "users")
        public List<UserPojo> users;

        @JsonObject
        public static class UserPojo {

            @JsonField(name = "id")
            public long userId;

            @JsonField(name = "avatar_origin")
            public String avatarOrigin;

        }

    }

    public String icon;

    public String headTitle;

    public String headDesc;

    public String footerDesc;

    public String cardType;

    public List<User> users;

    /**
     * Copies the strings and then builds a fresh users list. If pojo.users is null or holds a null
     * entry, the loop throws, the exception is printed, and the partly filled object is still
     * returned, holding only the users converted before the failure.
     */
    public static RecommendUser fromPojo(Pojo pojo) {
        RecommendUser recommendUser = new RecommendUser();
        try {
            recommendUser.icon = pojo.icon;
            recommendUser.headTitle = pojo.headTitle;
            recommendUser.headDesc = pojo.headDesc;
            recommendUser.footerDesc = pojo.footerDesc;
            recommendUser.cardType = pojo.cardType;
            recommendUser.users = new ArrayList<>();
            for (Pojo.UserPojo u : pojo.users) {
                User user = new User();
                user.uid = u.userId;
                user.avatar = u.avatarOrigin;
                recommendUser.users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendUser;
    }
}
