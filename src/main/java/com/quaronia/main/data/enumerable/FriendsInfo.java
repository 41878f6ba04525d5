/*
 * Holds a titled list of followed users parsed from JSON, on top of the fields inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class FriendsInfo extends BaseNextKeyListPojo {
    @JsonField(name = "userinfos")
    public List<User.Pojo> followedFriendsList;

    @JsonField(name = "title")
    public String title;

    /**
     * Builds a fresh list on each call, converting every pojo in order with
     * UserWithRelation.valueOf. A null followedFriendsList gives an empty list, never null.
     */
    public List<UserWithRelation> getUserList() {
        List<UserWithRelation> userList = new ArrayList<>();
        if (followedFriendsList == null) {
            return userList;
        }
        for (User.Pojo profilePojo : followedFriendsList) {
            UserWithRelation user =
                    UserWithRelation.valueOf(profilePojo);
            userList.add(user);
        }
        return userList;
    }

    public String getTitle() {
        return title;
    }
}
