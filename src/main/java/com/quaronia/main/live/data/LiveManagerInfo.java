/*
 * Model for live managers: totals kept as strings, a help link, and a list of managers, each with
 * an online flag and user data.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

/**
 * 管理员信息
 */
@JsonObject
public class LiveManagerInfo {

    @JsonField(name = "count")
    public String count;

    @JsonField(name = "list")
    public List<LiveManager> managers;

    @JsonField(name = "help_url")
    public String helpUrl;

    @JsonField(name = "online_count")
    public String onlineCount;

    @JsonObject
    public static class LiveManager {

        @JsonField(name = "online", typeConverter = YesNoConverter.class)
        public boolean online;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        /**
         * Built lazily from userInfo and not mapped to JSON.
         */
        private User user;

        /**
         * Caches the User built from userInfo on first use. Once that User is non-null, later
         * changes to userInfo are not reflected.
         */
        public User getUser() {
            if (this.user == null) {
                this.user = User.valueOf(userInfo);
            }
            return this.user;
        }
    }

}
