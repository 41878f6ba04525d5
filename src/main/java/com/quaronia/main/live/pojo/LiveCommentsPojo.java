/*
 * JSON model for a comment list: the root wraps a Data object that holds the parsed comments and a
 * next-key string. Each LiveCommentPojo carries the annotated JSON fields plus a User that the
 * generated mapper derives from user_info.
 */
package com.quaronia.main.live.pojo;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class LiveCommentsPojo {

    @JsonField(name = "data")
    public Data data;

    @JsonObject
    public static class Data {

        @JsonField(name = "comments")
        public List<LiveCommentPojo> comments;

        @JsonField(name = "nextkey")
        public String nextKey;
    }

    @JsonObject
    public static class LiveCommentPojo {
        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "long_to_start")
        public long longToStart;

        @JsonField(name = "uid")
        public String uid;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        /**
         * Not annotated, so it is never read from or written to JSON; the mapper sets it from
         * userInfo after each parse.
         */
        public User user;
    }

    public static String wrapWithBold(String comment) {
        // Null or empty input is returned unchanged; otherwise "hi" becomes "<b>hi</b>", with the
        // text left unescaped.
        return TextUtils.isEmpty(comment) ? comment : "<b>" + comment + "</b>";
    }
}
