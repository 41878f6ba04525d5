/*
 * Pairs a Comment with a status type saying what happened to it, such as soft input hiding, upload
 * success, upload failure or deletion.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Comment;

/***
 * 首页 相关评论回调事件
 */
public class FeedCommentStatusEvent {
    /**
     * Values follow declaration order from 0 to 5, with TYPE_UNKNOWN at 0 and
     * TYPE_UPLOAD_COMMENT_FAKE last at 5.
     */
    public enum CommentStatusType {
        TYPE_UNKNOWN(0),
        TYPE_HIDE_SOFT_INPUT(1),
        TYPE_UPLOAD_COMMENT_SUC(2),
        TYPE_UPLOAD_COMMENT_FAILED(3),
        TYPE_DELETE_COMMENT(4),
        TYPE_UPLOAD_COMMENT_FAKE(5);

        public final int value;

        private CommentStatusType(int value) {
            this.value = value;
        }
    };
    
    public Comment comment;
    public CommentStatusType type;
    
    public FeedCommentStatusEvent(Comment comment, CommentStatusType type) {
        this.comment = comment;
        this.type = type;
    }
    

}
