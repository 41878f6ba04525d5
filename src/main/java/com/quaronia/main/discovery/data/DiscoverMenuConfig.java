/*
 * Holds one Discover menu entry, filled from the JSON-parsed Pojo by fromPojo. position,
 * badgeCount, selected and hidden are not in the JSON and keep their defaults until other code
 * sets them. iconSelectedUrl and androidSuffix are parsed into the Pojo, but fromPojo does not
 * copy them.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Discover菜单配置数据结构
 */
public class DiscoverMenuConfig {
    private static final String TAG = DiscoverMenuConfig.class.getSimpleName();

    public int id;

    public int isNew;

    public int msgNum;

    public int type;

    /**
     * These "" defaults are overwritten by whatever the Pojo holds, null included, so after
     * fromPojo these strings can be null.
     */
    public String iconNormalUrl = "";

    public String text = "";

    public String action = "";

    public String logText = "";

    public int position = -1;

    public int badgeCount = -1;

    public boolean selected = false;

    public boolean hidden = false;

    public static DiscoverMenuConfig fromPojo(Pojo pojo) {
        DiscoverMenuConfig result = new DiscoverMenuConfig();
        {
            // Any exception during the copy is caught and printed, and the partly filled result is
            // still returned. A null pojo fails on the first line, so it yields an object with id
            // 0 and all defaults intact.
            try {
                result.iconNormalUrl = pojo.iconNormalUrl;
                result.text = pojo.text;
                result.action = pojo.action;
                result.type = pojo.type;
                result.logText = pojo.logText;
                // The JSON key "id" reaches this field by way of Pojo.menuId.
                result.id = pojo.menuId;
                result.isNew = pojo.isNew;
                result.msgNum = pojo.msgNum;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public int menuId;

        @JsonField(name = "text")
        public String text;
        @JsonField(name = "icon_normal_url")
        public String iconNormalUrl;
        @JsonField(name = "icon_selected_url")
        public String iconSelectedUrl;
        @JsonField(name = "logtext")
        public String logText;

        @JsonField(name = "type")
        public int type;
        @JsonField(name = "action")
        public String action;

        @JsonField(name = "is_new")
        public int isNew;

        @JsonField(name = "android_suffix")
        public String androidSuffix;

        @JsonField(name = "msg_num")
        public int msgNum;
    }
}
