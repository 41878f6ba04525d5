/*
 * Holds the audience lists of a live session in two shapes: Pojo mirrors the JSON with lists of
 * UserInfo wrappers, while the outer class keeps plain User lists. fromPojo copies the two info
 * strings and unwraps each Pojo list through toUsers. toUsers turns each wrapper's user_info into
 * a User via User.valueOf.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class LiveAudiences {
    /**
     * These start empty, so a LiveAudiences created directly, or one whose conversion failed
     * early, holds empty lists rather than null.
     */
    public List<User> friends = new ArrayList<>();
    public List<User> nearby = new ArrayList<>();
    public List<User> activity = new ArrayList<>();
    public List<User> online = new ArrayList<>();

    public String onlineInfo;
    public String activityInfo;

    @JsonObject
    public static class Pojo {
        @JsonObject
        public static class UserInfo {
            @JsonField(name = "user_info")
            public User.Pojo userInfo;
        }

        @JsonField(name = "audiences_friend")
        public List<UserInfo> friends = new ArrayList<>();

        @JsonField(name = "audiences_nearby")
        public List<UserInfo> nearby = new ArrayList<>();

        @JsonField(name = "audiences_activity")
        public List<UserInfo> activity = new ArrayList<>();

        @JsonField(name = "audiences_online")
        public List<UserInfo> online = new ArrayList<>();

        @JsonField(name = "audiences_online_info")
        public String onlineInfo;

        @JsonField(name = "audiences_activity_info")
        public String activityInfo;
    }

    /**
     * Any exception, for instance from a null list, is printed and the users converted so far are
     * returned. The result is therefore never null, but it may be shorter than the input.
     */
    public static List<User> toUsers(List<Pojo.UserInfo> infos) {
        List<User> users = new ArrayList<>();

        try {
            for (Pojo.UserInfo info : infos) {
                users.add(User.valueOf(info.userInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return users;
    }

    /**
     * A failure at one step leaves that field and all later ones at their initial values. A null
     * pojo fails on its first read, giving an object with empty lists and null info strings.
     */
    public static LiveAudiences fromPojo(Pojo pojo) {
        LiveAudiences audiences = new LiveAudiences();

        try {
            audiences.onlineInfo = pojo.onlineInfo;
            audiences.activityInfo = pojo.activityInfo;
            audiences.friends = toUsers(pojo.friends);
            audiences.nearby = toUsers(pojo.nearby);
            audiences.activity = toUsers(pojo.activity);
            audiences.online = toUsers(pojo.online);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return audiences;
    }

}
