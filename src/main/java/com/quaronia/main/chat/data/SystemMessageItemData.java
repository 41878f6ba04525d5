/*
 * Holds one system message item as mapped from JSON: strings for the id, titles, links, icon and
 * times, StringWithStyle values for title_attr and content, and an optional FriendInfoBean. The
 * item mapper fills most fields through the setters and reads them back through the getters, while
 * orderNum is set and read directly. enabled is not a JSON field, so it is never parsed or
 * serialized and starts as true on each new instance.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.StringWithStyle;

@JsonObject
public class SystemMessageItemData {

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "title")
    public String title;

    /**
     * Read from title_attr as a nested object by the StringWithStyle mapper, separately from the
     * plain title string.
     */
    @JsonField(name = "title_attr")
    public StringWithStyle titleAttr;

    @JsonField(name = "message_type")
    public String messageType;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "content")
    public StringWithStyle content;

    @JsonField(name = "content_link_url")
    public String contentLinkUrl;

    @JsonField(name = "link_name")
    public String linkName;

    @JsonField(name = "link_url")
    public String linkUrl;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "icon_link_url")
    public String iconLinkUrl;

    @JsonField(name = "nice_time")
    public String niceTime;

    @JsonField(name = "ctime")
    public String ctime;

    @JsonField(name = "friend_info")
    public FriendInfoBean friendInfo;

    /**
     * No accessor exists for this field, so the mapper reads and writes it directly.
     */
    @JsonField(name = "order_num")
    public String orderNum;

    /**
     * 可用状态
     */
    public boolean enabled = true;

    public FriendInfoBean getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfoBean friendInfo) {
        this.friendInfo = friendInfo;
    }

    public StringWithStyle getContent() {
        return content;
    }

    public String getContentLinkUrl() {
        return contentLinkUrl;
    }

    public String getNiceTime() {
        return niceTime;
    }

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Converts ctime with Long.parseLong and returns 0 when ctime is null or not a plain decimal
     * long. For example, "1500" gives 1500, while "12:30" or null throws NumberFormatException,
     * which is caught, its stack trace printed, and 0 returned.
     */
    public long getCtimeAsLong() {
        long l = 0;
        try {
            l = Long.parseLong(ctime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return l;
    }

    public String getTitle() {
        return title;
    }

    public StringWithStyle getTitleAttr() {
        return titleAttr;
    }

    public String getType() {
        return type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getIconLinkUrl() {
        return iconLinkUrl;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This flag lives only in memory, so an item passed through JSON and parsed again comes back
     * with it set to true.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleAttr(StringWithStyle titleAttr) {
        this.titleAttr = titleAttr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setContent(StringWithStyle content) {
        this.content = content;
    }

    public void setContentLinkUrl(String contentLinkUrl) {
        this.contentLinkUrl = contentLinkUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconLinkUrl(String iconLinkUrl) {
        this.iconLinkUrl = iconLinkUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNiceTime(String niceTime) {
        this.niceTime = niceTime;
    }

    /**
     * Model for the friend_info object; its mapper reads each key straight into these public
     * fields.
     */
    @JsonObject
    public static class FriendInfoBean {

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "id")
        public String id;

        /**
         * Bound through YesNoConverter rather than as a plain JSON boolean, and false until the
         * key is read.
         */
        @JsonField(name = "is_verified", typeConverter = YesNoConverter.class)
        public boolean verified;

        @JsonField(name = "name")
        public String name;
    }
}
