/*
 * Share events, each tied to the raw string that share configs store and look up. toString returns
 * that raw string, and getInstance turns it back into the constant.
 */
package com.quaronia.common.data.enumerable;

public enum ShareAction {

    SYNC_PHOTO("sync_photo"),
    SHARE_PHOTO("share_photo"),
    REGISTER("register"),
    SHARE_TAG("share_tag"),
    SHARE_STICKER("share_sticker"),
    SHARE_STICKER_LIB("share_sticker_lib"),
    TELL_NICE_TO_FRIEND("tell_nice_to_friends"),
    INVITE_FRIEND("invite_friend"),
    /**
     * 普通用户分享
     */
    SHARE_USER("share_user"),
    INSTAGRAM("instagram"),
    OFFICIAL_TAG("official_tag"),
    TEXT("text"),
    DEFAULT("default");

    /**
     * Written to the share_config table by ShareConfigUtils and matched by getInstance.
     */
    public String raw;

    ShareAction(String raw) {
        this.raw = raw;
    }

    /**
     * Each of the thirteen constants has its own case, so getInstance(a.raw) returns a. Unknown
     * strings give null, and a null value throws NullPointerException from the string switch.
     */
    public static ShareAction getInstance(String value) throws Exception {
        switch (value) {
            case "share_photo":
                return SHARE_PHOTO;
            case "register":
                return REGISTER;
            case "share_tag":
                return SHARE_TAG;
            case "share_sticker":
                return SHARE_STICKER;
            case "sync_photo":
                return SYNC_PHOTO;
            case "share_sticker_lib":
                return SHARE_STICKER_LIB;
            case "tell_nice_to_friends":
                return TELL_NICE_TO_FRIEND;
            case "invite_friend":
                return INVITE_FRIEND;
            case "official_tag":
                return OFFICIAL_TAG;

            case "text":
                return TEXT;
            case "default":
                return DEFAULT;
            case "share_user":
                return SHARE_USER;
            case "instagram":
                return INSTAGRAM;

            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return raw;
    }

}
