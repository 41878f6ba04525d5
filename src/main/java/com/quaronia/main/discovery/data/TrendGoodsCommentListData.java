/*
 * Models the comment list response in two layers: the @JsonField Pojo classes mirror the JSON, and
 * DataEntity and Comment are the forms built from them by their fromPojo methods.
 * DataEntity.fromPojo copies the next key and converts each raw comment through Comment.fromPojo.
 * Comment.fromPojo turns the is_like string into a boolean.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class TrendGoodsCommentListData {

    @JsonField(name = "code")
    public int code;

    /**
     * Holds the raw Pojo; callers get a DataEntity by passing it to DataEntity.fromPojo.
     */
    @JsonField(name = "data")
    public DataEntity.Pojo data;

    @JsonObject
    public static class DataEntity {
        public List<Comment> comments;
        public String nextKey;

        /**
         * comments is never null after construction, so fromPojo can add to it and callers get an
         * empty list when there are no comments.
         */
        public DataEntity() {
            this.comments = new ArrayList<>();
        }

        public static DataEntity fromPojo(Pojo pojo) {
            DataEntity dataEntity = new DataEntity();
            // A null pojo or a null comment entry throws inside the try; the error is printed and
            // the entity is returned with whatever was added by then. For example, with entries
            // [a, null, b] only a's comment is kept.
            try {
                dataEntity.nextKey = pojo.nextKey;
                if (pojo.comments != null && pojo.comments.size() > 0) {
                    for (int i = 0; i < pojo.comments.size(); ++i) {
                        dataEntity.comments.add(Comment.fromPojo(pojo.comments.get(i)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataEntity;
        }

        @JsonObject
        public static class Pojo {

            @JsonField(name = "nextkey")
            public String nextKey;

            @JsonField(name = "comments")
            public List<Comment.Pojo> comments;
        }
    }

    public static final class Comment {
        public String content;
        public long id;
        public boolean liked;
        public int likeNum;
        public User replyUser;
        public long addTime;
        public User user;

        public static Comment fromPojo(Pojo pojo) {
            Comment comment = new Comment();
            // niceTime from the Pojo is not carried over; only addTime keeps the time.
            comment.id = pojo.id;
            comment.content = pojo.content;
            comment.replyUser = pojo.replyUserInfo;
            comment.user = pojo.userInfo;
            // Only the exact string "yes" counts as liked; null, "no" or "YES" all give false.
            comment.liked = "yes".equals(pojo.isLike);
            comment.likeNum = pojo.likeNum;
            comment.addTime = pojo.addTime;
            return comment;
        }

        @JsonObject
        public static class Pojo {

            @JsonField(name = "add_time")
            public long addTime;

            @JsonField(name = "content")
            public String content;

            @JsonField(name = "id")
            public long id;

            @JsonField(name = "like_num")
            public int likeNum;

            @JsonField(name = "is_like")
            public String isLike;

            @JsonField(name = "nice_time")
            public String niceTime;

            @JsonField(name = "reply_user_info")
            public User replyUserInfo;

            @JsonField(name = "user_info")
            public User userInfo;
        }
    }
}
