/*
 * A system notice shown in a live room, filled either from JSON through its LoganSquare mapper or
 * from a SystemNoticeV2 message by the second constructor. kind starts as "normal" and both
 * boolean flags start false, and each path changes them only when a value is supplied.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import message.SystemNoticeV2;

/**
 * 系统公告
 */
@JsonObject
public class SystemNotice {

    /*
     * field keys
     */
    private static final String KEY_CID = "cid";

    private static final String KEY_TIME = "time";

    private static final String KEY_TYPE = "type";

    private static final String KEY_CONTENT = "content";

    private static final String KEY_STYLE = "style";

    private static final String KEY_UID = "uid";

    private static final String KEY_USER_NAME = "user_name";

    private static final String KEY_USER_AVATAR = "user_avatar";

    private static final String KEY_IS_VERIFIED = "is_verified";

    private static final String KEY_FRIEND_ANCHOR = "friend_anchor";

    private static final String KEY_KIND = "kind";

    public long rowId;

    @JsonField(name = "cid")
    public long chatId;

    @JsonField(name = "time")
    public long time;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "style")
    public String style;

    @JsonField(name = "uid")
    public long userId;

    @JsonField(name = "user_name")
    public String userName;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "is_verified")
    public boolean verified = false;

    @JsonField(name = "friend_anchor")
    public boolean friendAnchor = false;

    /**
     * The default is kept when the JSON lacks the key; an explicit JSON null overwrites it with
     * null.
     */
    @JsonField(name = "kind")
    public String kind = "normal";

    public SystemNotice() {
    }

    /**
     * cid, time, type and content are copied directly. The optional boxed fields overwrite the
     * defaults only when present, so a message without is_verified keeps verified false and one
     * without uid keeps userId 0.
     */
    public SystemNotice(SystemNoticeV2 notice) {
        this.chatId = notice.cid;
        this.time = notice.time.intValue();
        this.type = notice.type;
        this.content = notice.content;
        if (notice.style != null) {
            this.style = notice.style;
        }
        if (notice.uid != null) {
            this.userId = notice.uid;
        }
        if (notice.user_name != null) {
            this.userName = notice.user_name;
        }
        if (notice.user_avatar != null) {
            this.userAvatar = notice.user_avatar;
        }
        if (notice.is_verified != null) {
            this.verified = notice.is_verified;
        }
        if (notice.friend_with_anchorperson != null) {
            this.friendAnchor = notice.friend_with_anchorperson;
        }
        // Unlike the JSON path, a null kind here becomes "normal".
        this.kind = notice.kind == null ? "normal" : notice.kind;
    }
}
