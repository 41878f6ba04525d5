/*
 * Models the user-status response: a numeric code and a data block with a paging key and a list of
 * entries, each pairing a status string, a long add_time and a nested user record.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class TrendGoodsUserStatusData {

    @JsonField(name = "code")
    public int statusCode;

    @JsonField(name = "data")
    public TrendGoodsUserStatusEntity data;

    @JsonObject
    public static class TrendGoodsUserStatusEntity {

        @JsonField(name = "user_list")
        public List<UserStatus> userList;

        /**
         * The JSON key is the all-lowercase "nextkey", unlike the "nextKey" key in the show
         * response data.
         */
        @JsonField(name = "nextkey")
        public String nextKey;
    }


    @JsonObject
    public static class UserStatus {
        @JsonField(name = "status")
        public String status;
        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "user_info")
        public User userInfo;
    }
}
