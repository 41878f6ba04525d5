/*
 * Reports an operation on a comment as a CommentGroup plus a CommentEventType. The nested enum
 * gives its six constants the codes 0 through 5, and fromCode turns a stored integer back into its
 * constant.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.CommentGroup;

/**
 * 操作事件通知
 */
public class CommentOperationEvent {
    public enum CommentEventType {
        TYPE_UNKNOWN(0),
        TYPE_HIDE_SOFT_INPUT(1),
        TYPE_UPLOAD_COMMENT_SUC(2),
        TYPE_UPLOAD_COMMENT_FAILED(3),
        TYPE_DELETE_COMMENT(4),
        TYPE_UPLOAD_COMMENT_FAKE(5);

        public final int code;
        CommentEventType(int code) {
            this.code = code;
        }

        /**
         * Tests the codes from 5 down to 1. Any value that matches none of them, including 0,
         * negatives and anything above 5, maps to TYPE_UNKNOWN; for example, fromCode(9) returns
         * TYPE_UNKNOWN.
         */
        public static CommentEventType fromCode(int code) {
            if (code == TYPE_UPLOAD_COMMENT_FAKE.code) {
                return TYPE_UPLOAD_COMMENT_FAKE;
            }else if (code == TYPE_DELETE_COMMENT.code) {
                return TYPE_DELETE_COMMENT;
            } else if (code == TYPE_UPLOAD_COMMENT_FAILED.code) {
                return TYPE_UPLOAD_COMMENT_FAILED;
            }else if (code == TYPE_UPLOAD_COMMENT_SUC.code) {
                return TYPE_UPLOAD_COMMENT_SUC;
            } else if (code == TYPE_HIDE_SOFT_INPUT.code) {
                return TYPE_HIDE_SOFT_INPUT;
            }
            return TYPE_UNKNOWN;
        }
    }
    public CommentEventType type;
    public CommentGroup commentGroup;

    /**
     * Neither argument is checked, so commentGroup or type may be null.
     */
    public CommentOperationEvent(CommentGroup commentGroup, CommentEventType type) {
        this.commentGroup = commentGroup;
        this.type = type;
    }
}
