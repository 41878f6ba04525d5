/*
 * Bundles what is needed to act on a comment edit: a Context, the CommentGroup, the kind of
 * action, and a start and an end index. The nested CommentActionType enum gives add, reply and
 * send the codes 0, 1 and 2, and fromValue maps a stored integer back to its constant.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

import com.quaronia.main.data.enumerable.CommentGroup;

public class CommentEditEvent {
    public enum CommentActionType {
        TYPE_ADD_COMMENT(0),TYPE_REPLY(1), TYPE_SEND(2);
        public final int code;
        CommentActionType(int code) {
            this.code = code;
        }

        /**
         * Any code other than 1 or 2 falls back to TYPE_ADD_COMMENT rather than failing, so
         * fromValue(7) and fromValue(0) both return TYPE_ADD_COMMENT.
         */
        public static CommentActionType fromValue(int code) {
            if (code == TYPE_SEND.code) {
                return TYPE_SEND;
            } else if (code == TYPE_REPLY.code) {
                return TYPE_REPLY;
            }
            return TYPE_ADD_COMMENT;
        }
    }
    public Context context;
    public CommentGroup commentGroup;
    public CommentActionType type;
    /**
     * The constructor stores both indices as given, with no check that startIndex is at most
     * endIndex or that either is in range.
     */
    public int startIndex;
    public int endIndex;
    public CommentEditEvent(Context context, CommentGroup commentGroup, CommentActionType type, int startIndex, int endIndex) {
        this.context = context;
        this.commentGroup = commentGroup;
        this.type = type;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}
