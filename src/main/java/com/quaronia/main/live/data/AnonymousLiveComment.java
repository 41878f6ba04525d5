/*
 * A LiveComment subtype built from an anonymous comment message.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import message.LiveAnonymousCommentV2;

@JsonObject
public class AnonymousLiveComment extends LiveComment {
    /**
     * Copies cid, userName, userAvatar, uid, time and content one to one. Any other LiveComment
     * field keeps its default.
     */
    public static AnonymousLiveComment fromMessage(LiveAnonymousCommentV2 message) {
        AnonymousLiveComment comment = new AnonymousLiveComment();
        comment.cid = message.cid;
        comment.userName = message.userName;
        comment.userAvatar = message.userAvatar;
        comment.uid = message.uid;
        comment.time = message.time;
        comment.content = message.content;
        return comment;
    }
}
