/*
 * Holds one row of the chat list, the latest message of a conversation with a friend or a group,
 * in flat fields. A row can be built in two ways: fromPojo copies a server Pojo read by the
 * generated LoganSquare mappers, and the ChatMsgData.Msg constructor copies a message object field
 * by field. The nested annotated classes describe the JSON shape that those mappers read and
 * write. Extra display data comes either from the Pojo's extra field or from a JSON string through
 * setExtraInfo, and toJson turns it back into an org.json object holding one display variant.
 */
package com.quaronia.main.chat.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.ArtMedalItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.quaronia.main.storyeditor.bean.StorySceneInfo.SceneType;

/**
 * 单条最新聊天的消息数据数据(ChatListData)
 *
 */
public class ChatListData implements Serializable {

    /**
     * Values compared with chatType. fromPojo fills name and avatar only for these two, so any
     * other value leaves them null.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_GROUP = 1;
    /**
     * Compared case-insensitively by isSystemNotice and isGoodsPrice, so "SYSTEM_NOTICE" also
     * matches.
     */
    public static final String SYSTEM_NOTICE_TYPE = "system_notice";
    public static final String GOODS_PRICE_TYPE = "goods_price";

    /**
     * Starts as a friend chat. A no-arg instance or a null-message instance stays TYPE_FRIEND
     * until a setter or fromPojo changes it.
     */
    private int chatType = TYPE_FRIEND;

    private String shareUrl;

    private String shareName;

    private String name;

    /**
     * 好友备注
     */
    private String remarkName;

    private String verified;

    /**
     * Holds the friend's is_verified string. fromPojo may append "10" to it, so it can differ from
     * the raw payload.
     */
    private String isVerified;

    private String avatar;

    /**
     * 时间 ctime
     */
    private long createTime;
    /**
     * 聊天列表id.
     */
    private long id;
    /**
     * 会话id
     */
    private long cid;
    /**
     * 登录用户id
     */
    private long userId;
    /**
     * 对方用户id
     */
    private long friendId;
    /**
     * 发送者id
     */
    private long senderId;
    /**
     * 接收者id
     */
    private long receiverId;
    /**
     * 消息内容
     */
    private String content;

    private String type;
    /**
     * 是否已读.
     */
    private int read;
    /**
     * 图片地址
     */
    private String picUrl;

    private long sid;

    private int unreadMsgCount;

    /**
     * 推送文案
     */
    private String pushWord;

    /**
     * 好友是否受限
     */
    private int limit;

    /**
     * 消息扩展数据
     */
    private String extraJson;
    private ExtraInfoPojo extraInfo;

    /**
     * Defaults to true. fromPojo overwrites it with the Pojo's flag, which is false when the
     * payload has no system_push_notice key.
     */
    private boolean systemPushNotice = true;

    private ArrayList<ArtMedalItem> artMedalList;

    public ChatListData() {
    }

    /**
     * Non-null only after fromPojo has handled a friend chat whose payload carried verify_info.
     */
    public Pojo.VerifyInfoPojo getVerifyInfo() {
        return verifyInfo;
    }

    private Pojo.VerifyInfoPojo verifyInfo;
    private String messageType;
    private String linkUrl;

    public long getCreateTime() {
        return createTime;
    }

    public boolean isSystemPushNotice() {
        return systemPushNotice;
    }

    public void setArtMedalList(ArrayList<ArtMedalItem> artMedalList) {
        this.artMedalList = artMedalList;
    }

    /**
     * Returns null for a null string. For malformed JSON or any other exception it prints the
     * stack trace and returns null instead of throwing.
     */
    public static ExtraInfoPojo parseExtraInfo(String extraJson) {
        ExtraInfoPojo extraInfo = null;
        try {
            if (extraJson != null) {
                extraInfo = LoganSquare.parse(extraJson, ExtraInfoPojo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraInfo;
    }

    /**
     * Copies a parsed Pojo into a new row and turns its boolean flags into 0/1 ints. The friend
     * branch reads pojo.friendInfo fields directly, and the group branch reads pojo.groupInfo, so
     * each expects that object to have been parsed. extraJson is not set, only extraInfo.
     */
    public static ChatListData fromPojo(Pojo pojo) {
        ChatListData chatListData = new ChatListData();
        chatListData.id = pojo.id;
        chatListData.cid = pojo.cid;
        chatListData.unreadMsgCount = pojo.unreadMsgCount;
        chatListData.userId = pojo.user;
        chatListData.friendId = pojo.friend;
        chatListData.senderId = pojo.sender;
        chatListData.receiverId = pojo.receiver;
        chatListData.content = pojo.content;
        // For example, is_read parsed as true gives read = 1.
        chatListData.read = pojo.isRead ? 1 : 0;
        chatListData.createTime = pojo.ctime;
        chatListData.picUrl = pojo.picUrl;
        chatListData.sid = pojo.sid;
        chatListData.type = pojo.type;
        chatListData.pushWord = pojo.pushWord;
        chatListData.chatType = pojo.chatType;
        chatListData.systemPushNotice = pojo.systemPushNotice;
        chatListData.messageType = pojo.messageType;
        chatListData.linkUrl = pojo.linkUrl;
        // Only friend chats copy the remark name, verification, limit and medal list. Group chats
        // copy only name and avatar.
        if (chatListData.chatType == TYPE_FRIEND) {
            chatListData.name = pojo.friendInfo.name;
            chatListData.remarkName = pojo.friendInfo.remarkName;
            chatListData.avatar = pojo.friendInfo.avatar;
            chatListData.verified = pojo.friendInfo.verified;
            chatListData.verifyInfo = pojo.friendInfo.verifyInfo;
            // 认证类型为10时，在认证标记后追加"10"
            if (pojo.friendInfo.verifyInfo != null && pojo.friendInfo.verifyInfo.verifyType == 10) {
                // This is string concatenation, so an is_verified of "1" becomes "110". Without
                // verify_info, or with any other verify_type, the string is copied unchanged.
                chatListData.isVerified = pojo.friendInfo.isVerified + 10;
            } else {
                chatListData.isVerified = pojo.friendInfo.isVerified;
            }
            chatListData.limit = pojo.friendInfo.limit ? 1 : 0;
            chatListData.artMedalList = pojo.friendInfo.artMedalList;
        } else if (chatListData.chatType == TYPE_GROUP) {
            chatListData.name = pojo.groupInfo.name;
            chatListData.avatar = pojo.groupInfo.avatar;
        }
        // shareName and shareUrl stay null when the entry has no share_info object.
        Pojo.SharePojo shareInfo = pojo.shareInfo;
        if (shareInfo != null) {
            chatListData.shareName = shareInfo.name;
            chatListData.shareUrl = shareInfo.shareUrl;
        }
        // The ExtraInfoPojo instance is shared with the Pojo, not copied.
        chatListData.extraInfo = pojo.extra;
        return chatListData;
    }

    /**
     * Returns an empty object when extraInfo is null. Otherwise it puts display_type and then only
     * the first non-null display in the order 1 to 5, so an entry with both display1 and display3
     * gives only display1. A null value passed to put leaves that key out.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            if (extraInfo != null) {
                data.put("display_type", extraInfo.displayType);
                if (extraInfo.display1 != null) {
                    JSONObject display1 = new JSONObject();
                    display1.put("description", extraInfo.display1.description);
                    display1.put("link", extraInfo.display1.link);
                    display1.put("pic_url", extraInfo.display1.picUrl);
                    data.put("display1", display1);
                } else if (extraInfo.display2 != null) {
                    JSONObject display2 = new JSONObject();
                    display2.put("icon", extraInfo.display2.icon);
                    display2.put("title", extraInfo.display2.title);
                    display2.put("description", extraInfo.display2.description);
                    display2.put("link", extraInfo.display2.link);
                    data.put("display2", display2);
                } else if (extraInfo.display3 != null) {
                    JSONObject display3 = new JSONObject();
                    display3.put("icon", extraInfo.display3.icon);
                    display3.put("title", extraInfo.display3.title);
                    display3.put("description", extraInfo.display3.description);
                    display3.put("link", extraInfo.display3.link);
                    display3.put("is_verified", extraInfo.display3.isVerified);
                    display3.put("pic_link", extraInfo.display3.picLink);
                    display3.put("enable_multi_line", extraInfo.display3.enableMultiLine);
                    data.put("display3", display3);
                } else if (extraInfo.display4 != null) {
                    JSONObject display4 = new JSONObject();
                    display4.put("icon", extraInfo.display4.icon);
                    display4.put("title", extraInfo.display4.title);
                    display4.put("pic1", extraInfo.display4.pic1);
                    display4.put("pic2", extraInfo.display4.pic2);
                    display4.put("pic3", extraInfo.display4.pic3);
                    display4.put("link", extraInfo.display4.link);
                    data.put("display4", display4);
                } else if (extraInfo.display5 != null) {
                    JSONObject display5 = new JSONObject();
                    display5.put("pic_url", extraInfo.display5.picUrl);
                    display5.put("link", extraInfo.display5.link);
                    // The float is widened to double, so 0.1f appears as 0.10000000149011612.
                    display5.put("sharp_ratio", extraInfo.display5.sharpRatio);
                    display5.put("uid", extraInfo.display5.uid);
                    display5.put("id", extraInfo.display5.id);
                    display5.put("scene_id", extraInfo.display5.sceneId);
                    // The SceneType object is put as it is, without going through
                    // SceneTypeConverter.
                    display5.put("scene_type", extraInfo.display5.sceneType);
                    data.put("display5", display5);
                }
            }
        } catch (Exception ignored) {
            // Any exception is printed and the object built so far is returned.
            ignored.printStackTrace();
        }
        return data;
    }

    /**
     * Null or empty input leaves the current list untouched, and so does a parse failure. On
     * success the list is replaced by a new ArrayList holding the parsed items.
     */
    public void parseArtMedalList(@Nullable String artMedalJson) {
        if (TextUtils.isEmpty(artMedalJson)) {
            return;
        }
        try {
            List<ArtMedalItem> items = LoganSquare.parseList(artMedalJson, ArtMedalItem.class);
            artMedalList = new ArrayList<>(items);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remark name wins when it is non-empty. For example, remarkName "" with name "A" returns
     * "A", and remarkName "B" returns "B".
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(remarkName)) {
            return name;
        } else {
            return remarkName;
        }
    }

    /**
     * A null message leaves every field at its default, such as chatType TYPE_FRIEND and
     * systemPushNotice true.
     */
    public ChatListData(ChatMsgData.Msg chatMsgPojo) {

        if (chatMsgPojo == null) {
            return;
        }

        setCid(chatMsgPojo.getCid());

        setCreateTime(chatMsgPojo.getCTime());

        setType(chatMsgPojo.getType());

        setContent(chatMsgPojo.getContent());

        setName(chatMsgPojo.getFriendName());

        setAvatar(chatMsgPojo.getFriendUrl());

        setId(chatMsgPojo.getMsgId());

        setRead(chatMsgPojo.getIsRead());

        setSid(chatMsgPojo.getPid());

        setPicUrl(chatMsgPojo.getPicUri());

        setReceiverId(chatMsgPojo.getReceiverId());

        setSenderId(chatMsgPojo.getSenderId());

        setUserId(chatMsgPojo.getUserId());

        setUnreadMsgCount(chatMsgPojo.getUnReadCount());

        // The message's link and title fill shareUrl and shareName.
        setShareUrl(chatMsgPojo.getLink());

        setShareName(chatMsgPojo.getTitle());

        setChatType(chatMsgPojo.getChatType());
        setMessageType(chatMsgPojo.getMessageType());
        setLinkUrl(chatMsgPojo.getLinkUrl());
        setSystemPushNotice(chatMsgPojo.isSystemPushNotice());

        // Any chat type other than TYPE_GROUP also copies verification, remark name and friend id.
        // Group rows keep these null or 0.
        if (chatMsgPojo.getChatType() != TYPE_GROUP) {
            setIsVerified(chatMsgPojo.getNiceVerified());
            setRemarkName(chatMsgPojo.getDisplayName());
            setFriendId(chatMsgPojo.getFriendId());
        }
    }

    public static boolean isGoodsPrice(String type) {
        return GOODS_PRICE_TYPE.equalsIgnoreCase(type);
    }

    public static boolean isSystemNotice(String type) {
        return SYSTEM_NOTICE_TYPE.equalsIgnoreCase(type);
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "cid")
        public long cid;
        @JsonField(name = "user")
        public int user;
        @JsonField(name = "friend")
        public int friend;
        @JsonField(name = "sender")
        public int sender;
        @JsonField(name = "receiver")
        public int receiver;
        @JsonField(name = "content")
        public String content;
        /**
         * is_read is converted through YesNoConverter and not read as a plain JSON boolean.
         */
        @JsonField(name = "is_read", typeConverter = YesNoConverter.class)
        public boolean isRead;
        @JsonField(name = "ctime")
        public long ctime;
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "sid")
        public long sid;
        @JsonField(name = "friend_info")
        public FriendPojo friendInfo;
        @JsonField(name = "group_info")
        public ChatPojo groupInfo;
        @JsonField(name = "share_info")
        public SharePojo shareInfo;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "unread_msg_count")
        public int unreadMsgCount;
        @JsonField(name = "push_word")
        public String pushWord;
        /**
         * Keeps TYPE_FRIEND when the payload has no chat_type key.
         */
        @JsonField(name = "chat_type")
        public int chatType = TYPE_FRIEND;
        @JsonField(name = "message_type")
        public String messageType;
        @JsonField(name = "link_url")
        public String linkUrl;
        /**
         * No initializer, so a payload without this key gives false, unlike ChatListData's own
         * default of true.
         */
        @JsonField(name = "system_push_notice", typeConverter = YesNoConverter.class)
        public boolean systemPushNotice;
        @JsonField(name = "extra")
        public ExtraInfoPojo extra;

        @JsonObject
        public static class ChatPojo {
            @JsonField(name = "name")
            public String name;

            /**
             * The JSON key keeps the spelling groupAnnoucement, and the mapper matches it exactly.
             */
            @JsonField(name = "groupAnnoucement")
            public String groupAnnouncement;
            @JsonField(name = "avatar")
            public String avatar;
            @JsonField(name = "id")
            public long id;

            @JsonField(name = "role")
            public String role;
        }

        @JsonObject
        public static class VerifyInfoPojo {

            @JsonField(name = "verify_des")
            public String verifyDes;
            @JsonField(name = "verify_text")
            public String verifyText;
            @JsonField(name = "verify_type")
            public int verifyType;
            @JsonField(name = "verify_uid")
            public String verifyUid;
        }

        @JsonObject
        public static class FriendPojo {
            @JsonField(name = "name")
            public String name;

            @JsonField(name = "remark_name")
            public String remarkName;

            @JsonField(name = "avatar")
            public String avatar;

            @JsonField(name = "verified")
            public String verified;

            @JsonField(name = "is_verified")
            public String isVerified;

            @JsonField(name = "id")
            public int id;

            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;

            @JsonField(name = "limit", typeConverter = YesNoConverter.class)
            public boolean limit;

            @JsonField(name = "art_medal_list")
            public ArrayList<ArtMedalItem> artMedalList;
        }

        @JsonObject
        public static class SharePojo {
            @JsonField(name = "share_url")
            public String shareUrl;
            @JsonField(name = "id")
            public long id;
            @JsonField(name = "pic_url")
            public String picUrl;
            @JsonField(name = "price")
            public String price;
            @JsonField(name = "name")
            public String name;
        }
    }


    /**
     * Extra display data for a message. Any of the display objects may be set, but toJson writes
     * only the first non-null one.
     */
    @JsonObject
    public static class ExtraInfoPojo {
        @JsonField(name = "display_type")
        public String displayType;

        @JsonField(name = "display1")
        public Display1Pojo display1;

        @JsonField(name = "display2")
        public Display2Pojo display2;

        @JsonField(name = "display3")
        public Display3Pojo display3;

        @JsonField(name = "display4")
        public Display4Pojo display4;
        @JsonField(name = "display5")
        public Display5Pojo display5;

        @JsonObject
        public static class Display1Pojo {
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
            @JsonField(name = "pic_url")
            public String picUrl;
        }

        @JsonObject
        public static class Display2Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
        }

        @JsonObject
        public static class Display3Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "description")
            public String description;
            @JsonField(name = "link")
            public String link;
            @JsonField(name = "is_verified")
            public String isVerified;
            @JsonField(name = "pic_link")
            public String picLink;
            /**
             * Kept as a string, not a boolean, so the JSON value is stored as its text.
             */
            @JsonField(name = "enable_multi_line")
            public String enableMultiLine;
        }

        @JsonObject
        public static class Display4Pojo {
            @JsonField(name = "icon")
            public String icon;
            @JsonField(name = "title")
            public String title;
            @JsonField(name = "pic1")
            public String pic1;
            @JsonField(name = "pic2")
            public String pic2;
            @JsonField(name = "pic3")
            public String pic3;
            @JsonField(name = "link")
            public String link;
        }

        @JsonObject
        public static class Display5Pojo {

            @JsonField(name = "pic_url")
            public String picUrl;

            @JsonField(name = "link")
            public String link;

            /**
             * Parsed as a double and narrowed to float by the mapper.
             */
            @JsonField(name = "sharp_ratio")
            public float sharpRatio;

            /**
             * expire_time is read and written by the mapper, but toJson does not include it.
             */
            @JsonField(name = "expire_time")
            public int expireTime;

            @JsonField(name = "uid")
            public long uid;

            @JsonField(name = "id")
            public long id;

            @JsonField(name = "scene_id")
            public long sceneId;

            /**
             * scene_type is read and written through SceneTypeConverter instead of as a plain
             * string.
             */
            @JsonField(name = "scene_type", typeConverter = SceneType.SceneTypeConverter.class)
            public SceneType sceneType;
        }
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getIsVerified() {
        return this.isVerified;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public long getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public int getRead() {
        return read;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getSid() {
        return sid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPushWord() {
        return pushWord;
    }

    public void setPushWord(String pushWord) {
        this.pushWord = pushWord;
    }

    /**
     * True when system push notices are off, that is, the negation of systemPushNotice.
     */
    public boolean isSystemPushOff() {
        return !systemPushNotice;
    }

    public void setSystemPushNotice(boolean systemPushNotice) {
        this.systemPushNotice = systemPushNotice;
    }

    public ArrayList<ArtMedalItem> getArtMedalList() {
        return artMedalList;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getType() {
        return type;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getExtraJson() {
        return extraJson;
    }

    /**
     * Stores the raw string only. extraInfo is not reparsed.
     */
    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Parses the given string into extraInfo, which becomes null on null or bad input. The string
     * itself is not saved in extraJson.
     */
    public void setExtraInfo(String extraJson) {
        this.extraInfo = parseExtraInfo(extraJson);
    }

    public ExtraInfoPojo getExtraInfo() {
        return extraInfo;
    }
}
