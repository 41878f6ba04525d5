/*
 * Carries the Context, the Comment and its int position, all set together by the one constructor.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

import com.quaronia.main.data.enumerable.Comment;

/***
 * 首页 评论长按事件
 */
public class FeedCommentLongClickEvent {

    public Context context;
    public Comment comment;
    /**
     * Stored exactly as given; no range check is made against any list.
     */
    public int position;

    public FeedCommentLongClickEvent(Context context, Comment comment, int position) {
        this.context = context;
        this.comment = comment;
        this.position = position;
    }

}
