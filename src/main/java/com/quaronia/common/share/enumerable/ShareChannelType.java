/*
 * Enumerates share targets and actions, each tied to a raw string key that getInstance parses back
 * into a constant. getLiveLogValue and getLogValue translate a constant into the names used by two
 * different logs, falling back to raw where no override applies. Parsing accepts each constant's
 * own key plus two aliases. For example, "wechat_friends" parses to WECHAT_MOMENT, which logs as
 * "weixin_moment" and live-logs as "wechat_moment".
 */
package com.quaronia.common.share.enumerable;

/**
 * 分享渠道
 */

public enum ShareChannelType {
    NICE("nice"),
    NICE_USER("nice_user"),
    WECHAT_MOMENT("wechat_moment"),
    WECHAT_CONTACTS("wechat_contact"),
    WECHAT_MOMENT_MULTI("wechat_moment_multi"),
    WECHAT_MINI_PROGRAM("wechat_mini_program"),
    QQ("qq"),
    QZONE("qzone"),
    WEIBO("weibo"),
    INSTAGRAM("instagram"),
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    PHONE_CONTACTS("phone_contacts"),
    LINK("link"),
    DELETE("delete"),
    REPORT("report"),
    DOWNLOAD("download"),
    SCANCODE("scancode"),
    HIDE("hide"),
    MORE("more"),
    STORY_GIVE_UP_PUBLISH("story_give_up_publish"),
    STORY_SAVE("story_save"),
    STORY_SAVE_PICTURE("story_save_picture"),
    STORY_SAVE_VIDEO("story_save_video"),
    STORY_SETTING("story_setting"),
    STORY_UNSUBSCRIBE("story_unsubscribe"),
    XIAOMI("xiaomi"),
    CAPTURE_SAVE_VIDEO("capture_save_video"),
    INSTAGRAM_RECORD("instagram_record"),
    LIVE_RECORD("live_record");

    /**
     * The key that getInstance parses; getName returns the same value.
     */
    public final String raw;

    ShareChannelType(String raw) {
        this.raw = raw;
    }

    public String getName() {
        return raw;
    }

    /**
     * Every constant's raw key maps back to that constant, so getInstance(c.raw) returns c for
     * each one. Unrecognised keys return null. A null argument throws NullPointerException,
     * because a switch on a String dereferences it.
     */
    public static ShareChannelType getInstance(String raw) {
        switch (raw) {
            case "nice":
                return NICE;
            case "nice_user":
                return NICE_USER;
            case "wechat_moment":
            // Alias: this key has no constant of its own and resolves to WECHAT_MOMENT.
            case "wechat_friends":
                return WECHAT_MOMENT;
            case "wechat_moment_multi":
                return WECHAT_MOMENT_MULTI;
            case "weibo":
                return WEIBO;
            case "instagram":
                return INSTAGRAM;
            case "facebook":
                return FACEBOOK;
            case "qq":
                return QQ;
            case "qzone":
                return QZONE;
            case "link":
                return LINK;
            case "report":
                return REPORT;
            case "download":
                return DOWNLOAD;
            case "scancode":
                return SCANCODE;
            case "delete":
                return DELETE;
            case "hide":
                return HIDE;
            case "more":
                return MORE;
            // Both the plural alias and WECHAT_CONTACTS's own raw key resolve here.
            case "wechat_contacts":
            case "wechat_contact":
                return WECHAT_CONTACTS;
            case "phone_contacts":
                return PHONE_CONTACTS;
            case "story_save":
                return STORY_SAVE;
            case "story_save_picture":
                return STORY_SAVE_PICTURE;
            case "story_save_video":
                return STORY_SAVE_VIDEO;
            case "story_setting":
                return STORY_SETTING;
            case "story_give_up_publish":
                return STORY_GIVE_UP_PUBLISH;
            case "story_unsubscribe":
                return STORY_UNSUBSCRIBE;
            case "xiaomi":
                return XIAOMI;
            case "wechat_mini_program":
                return WECHAT_MINI_PROGRAM;
            case "capture_save_video":
                return CAPTURE_SAVE_VIDEO;
            case "live_record":
                return LIVE_RECORD;
            case "instagram_record":
                return INSTAGRAM_RECORD;
            case "whatsapp":
                return WHATSAPP;
            // Matching is case-sensitive, so callers must handle null for unknown keys, including
            // casing variants such as "QQ".
            default:
                return null;
        }
    }

    /**
     * Only NICE_USER (to "nice") and PHONE_CONTACTS (to "mobile") differ from raw. The other
     * listed cases return the string their raw already holds, and every unlisted constant falls
     * through to raw.
     */
    public String getLiveLogValue() {
        if (raw == null) {
            return "unknown";
        }

        switch (this) {
            case NICE_USER:
                return "nice";
            case WECHAT_MOMENT:
                return "wechat_moment";
            case WECHAT_MOMENT_MULTI:
                return "wechat_moment_multi";
            case WECHAT_CONTACTS:
                return "wechat_contact";
            case WEIBO:
                return "weibo";
            case QQ:
                return "qq";
            case QZONE:
                return "qzone";
            case PHONE_CONTACTS:
                return "mobile";
            case LIVE_RECORD:
                return "live_record";
            default:
                return raw;
        }
    }

    /**
     * Renames six constants for this log: WECHAT_MOMENT to "weixin_moment", WECHAT_MOMENT_MULTI to
     * "weixin_moment_multi", QQ to "qq_friends", QZONE to "qq_qzone", WECHAT_CONTACTS to
     * "weixin_friends" and PHONE_CONTACTS to "mobile". NICE_USER and WEIBO return their raw value,
     * as does every unlisted constant.
     */
    public String getLogValue() {
        if (raw == null) {
            return "unknown";
        }

        switch (this) {
            case NICE_USER:
                return "nice_user";
            case WECHAT_MOMENT:
                return "weixin_moment";
            case WECHAT_MOMENT_MULTI:
                return "weixin_moment_multi";
            case WEIBO:
                return "weibo";
            case QQ:
                return "qq_friends";
            case QZONE:
                return "qq_qzone";
            case WECHAT_CONTACTS:
                return "weixin_friends";
            case PHONE_CONTACTS:
                return "mobile";
            default:
                return raw;
        }
    }
}
