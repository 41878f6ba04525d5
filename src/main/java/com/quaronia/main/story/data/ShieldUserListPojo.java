/*
 * Declares the JSON keys for a user list: user_list maps to the entries and nextkey to a string
 * carried as is. Each UserPojo holds one user's id, name, remark name, avatar and two time fields;
 * only add_time and id are numbers.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShieldUserListPojo {
    @JsonField(name = "user_list")
    public List<UserPojo> userList;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonObject
    public static class UserPojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "remark_name")
        public String remarkName;

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "nice_time")
        public String niceTime;
    }
}
