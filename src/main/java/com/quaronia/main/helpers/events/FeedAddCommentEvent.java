/*
 * Carries what is needed to act on a feed comment: a Context, the Comment, which of three comment
 * actions applies, and two integers, position and count, all set by one constructor.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

import com.quaronia.main.data.enumerable.Comment;

/***
 * 首页 添加评论
 */
public class FeedAddCommentEvent {
    /**
     * Each constant's value follows declaration order: TYPE_ADD_COMMENT is 0, TYPE_REPLY is 1 and
     * TYPE_SEND is 2.
     */
    public enum CommentType {
        TYPE_ADD_COMMENT(0),
        TYPE_REPLY(1),
        TYPE_SEND(2);

        public final int value;

        private CommentType(int value) {
            this.value = value;
        }
    };

    public Context context;
    public Comment comment;
    public CommentType type;
    public int position;
    public int count;

    public FeedAddCommentEvent(Context context, Comment comment, CommentType type, int position, int count) {
        this.context = context;
        this.comment = comment;
        this.type = type;
        this.position = position;
        this.count = count;
    }

}
