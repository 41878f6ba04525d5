/*
 * Domain model for a friend activity entry, built from the JSON-bound FriendsDynamicPojo that
 * DataEntity carries in its behavior_list. fromPojoList maps a list of pojos one by one through
 * fromPojo. fromPojo copies the scalar fields and converts the nested user and show pojos with
 * User.valueOf and Show.valueOf. DataEntity and FriendsDynamicPojo are the LoganSquare-annotated
 * types, while FriendsDynamic itself carries no annotation and holds the converted result.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友动态
 */

public class FriendsDynamic {

    public long addTime;

    public String niceTime;

    public String type;

    public int num;

    /**
     * Null when the pojo had no userinfo.
     */
    public User user;

    /**
     * fromPojo sets userList and shows to lists, which are empty when the pojo's list was null or
     * empty.
     */
    public List<User> userList;

    public List<Show> shows;

    public User brandAccountUser;


    /**
     * Returns an empty list rather than null when the input is null or empty; otherwise it returns
     * one entry per pojo, in the same order.
     */
    public static List<FriendsDynamic> fromPojoList(List<FriendsDynamicPojo> friendsDynamicPojoList) {
        List<FriendsDynamic> friendsDynamicList = new ArrayList<>();
        if (friendsDynamicPojoList != null && friendsDynamicPojoList.size() > 0) {
            for (FriendsDynamicPojo friendsDynamicPojo : friendsDynamicPojoList
            ) {
                friendsDynamicList.add(FriendsDynamic.fromPojo(friendsDynamicPojo));
            }
        }
        return friendsDynamicList;
    }

    public static FriendsDynamic fromPojo(FriendsDynamicPojo friendsDynamicPojo) {
        FriendsDynamic friendsDynamic = new FriendsDynamic();
        // Any exception during the copying, including one from User.valueOf or Show.valueOf, is
        // printed and the partly filled object is still returned, so fields after the failing step
        // keep their defaults.
        try {
            friendsDynamic.addTime = friendsDynamicPojo.addTime;
            friendsDynamic.niceTime = friendsDynamicPojo.niceTime;
            friendsDynamic.num = friendsDynamicPojo.num;
            friendsDynamic.type = friendsDynamicPojo.type;
            if (friendsDynamicPojo.userInfo != null) {
                friendsDynamic.user = User.valueOf(friendsDynamicPojo.userInfo);
            }

            // A null or empty pojo list becomes an empty list rather than null.
            List<User> userList = new ArrayList<>();
            if (friendsDynamicPojo.userList != null && friendsDynamicPojo.userList.size() > 0) {
                for (User.Pojo userPojo : friendsDynamicPojo.userList
                ) {
                    userList.add(User.valueOf(userPojo));
                }
            }
            friendsDynamic.userList = userList;

            List<Show> shows = new ArrayList<>();
            if (friendsDynamicPojo.shows != null && friendsDynamicPojo.shows.size() > 0) {
                for (Show.Pojo showPojo : friendsDynamicPojo.shows
                ) {
                    shows.add(Show.valueOf(showPojo));
                }
            }
            friendsDynamic.shows = shows;

            // brandAccountUser stays null when brand_account_userinfo was absent.
            if (friendsDynamicPojo.brandAccountUserInfo != null) {
                friendsDynamic.brandAccountUser = User.valueOf(friendsDynamicPojo.brandAccountUserInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return friendsDynamic;
    }

    /**
     * One page of activities as JSON: nextkey plus behavior_list, read by its own mapper.
     */
    @JsonObject
    public static class DataEntity {

        @JsonField(name = "nextkey")
        public String nextKey;

        @JsonField(name = "behavior_list")
        public List<FriendsDynamicPojo> behaviorList;

    }

    /**
     * Raw JSON shape of one activity, which fromPojo turns into a FriendsDynamic.
     */
    @JsonObject
    public static class FriendsDynamicPojo {

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "nice_time")
        public String niceTime;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "userinfo")
        public User.Pojo userInfo;

        @JsonField(name = "user_list")
        public List<User.Pojo> userList;

        @JsonField(name = "shows")
        public List<Show.Pojo> shows;

        @JsonField(name = "num")
        public int num;

        @JsonField(name = "brand_account_userinfo")
        public User.Pojo brandAccountUserInfo;
    }

}
