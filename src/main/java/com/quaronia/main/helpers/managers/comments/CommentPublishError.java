/*
 * Lists the reasons publishing a comment or reply can stop, each value carrying a fixed integer
 * code that gets logged.
 */
package com.quaronia.main.helpers.managers.comments;

public enum CommentPublishError {
    TYPE_NETWORK_NOT_AVAILABLE(0),
    TYPE_USER_LIMIT(1),
    TYPE_COMMENT_CONTENT_EMPTY(2),
    TYPE_COMMENT_CONTENT_WORD_LIMIT(3),
    TYPE_IS_PUBLISHING(4),
    TYPE_COMMENT_UPLOAD_FAILED(5);

    public int code;

    CommentPublishError(int code) {
        this.code = code;
    }
}
