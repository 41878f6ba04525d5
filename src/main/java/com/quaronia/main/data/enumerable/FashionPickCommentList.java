/*
 * Plain data model for the comment-list response, annotated so that LoganSquare can map it. The
 * outer class holds the numeric code and a data block, and the nested classes describe that block,
 * each comment in it and the goods the comments refer to. All fields are public, and the JSON
 * mappers read and write them directly.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 点评
 *
 */
@JsonObject
public class FashionPickCommentList {
    /**
     * The JSON key "code" maps to the field statusCode. Renaming either one changes what is read
     * and written.
     */
    @JsonField(name = "code")
    public int statusCode ;

    @JsonField(name = "data")
    public CommentListEntity data;

    @JsonObject
    public static class CommentListEntity {
        @JsonField(name  = "goods")
        public Goods goods;

        /**
         * Stays null when the response has no array under this key. It is not set to an empty
         * list.
         */
        @JsonField(name = "comments")
        public List<Comment> comments;
        /**
         * Read and written as a string under the lowercase key "nextkey".
         */
        @JsonField(name = "nextkey")
        public String nextKey;
    }

    @JsonObject
    public static class Comment {
        @JsonField(name  = "id")
        public long id;
        @JsonField(name  = "content")
        public String content;
        @JsonField(name  = "score")
        public int score;
        @JsonField(name  = "user_info")
        public User userInfo;
        @JsonField(name  = "like_num")
        public int likeNum;
        /**
         * Kept as a string. No conversion to boolean is done here.
         */
        @JsonField(name  = "is_like")
        public String isLike;
        @JsonField(name  = "like_user")
        public List<User> likeUsers;
    }

    @JsonObject
    public static class Goods {

        @JsonField(name  = "id")
        public long id;
        @JsonField(name  = "title")
        public String title;
        @JsonField(name  = "description")
        public String description;
        /**
         * Stored as a float, so decimal scores from JSON are narrowed on read.
         */
        @JsonField(name  = "score")
        public float score;
        @JsonField(name  = "show_num")
        public int showNum;
        @JsonField(name  = "comment_num")
        public int commentNum;
    }
}
