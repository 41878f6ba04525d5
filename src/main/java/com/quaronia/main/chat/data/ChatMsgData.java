/*
 * Holds chat data parsed from server JSON: a conversation-level record with summary fields and a
 * list of Msg, plus Msg for one message, ChatTag records that a Msg keeps in a list, and MsgRange
 * for an id window and a time window. Msg.updateFromJson fills a Msg key by key from a server
 * object, and later blocks overwrite fields set by earlier ones. copyFrom then moves the parsed
 * state into another Msg. Msg is Java-serializable; its JSONObject extra is transient, so custom
 * writeObject and readObject carry it as JSON text. The outer class only stores what its setters
 * are given and checks nothing.
 */
package com.quaronia.main.chat.data;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, and its messages list is written with it, so that list and every Msg in it must be
 * serializable as well (Msg is).
 */
public class ChatMsgData implements Serializable {

    /**
     * Bounds of a message window, as an id pair and a time pair. Unlike the other nested types it
     * is not Serializable, and no setter checks that start is at most end or that min is at most
     * max.
     */
    public static class MsgRange {

        private long startId;
        private long endId;
        private long minTime;       // 最小时间
        private long maxTime;       // 最大时间

        public long getEndId() {
            return endId;
        }

        public long getStartId() {
            return startId;
        }

        public long getMaxTime() {
            return maxTime;
        }

        public long getMinTime() {
            return minTime;
        }

        public void setEndId(long endId) {
            this.endId = endId;
        }

        public void setStartId(long startId) {
            this.startId = startId;
        }

        public void setMaxTime(long maxTime) {
            this.maxTime = maxTime;
        }

        public void setMinTime(long minTime) {
            this.minTime = minTime;
        }
    }

    /**
     * One chat message. Its fields come from updateFromJson, from setters or from copyFrom. The
     * extra field is transient and is carried through serialization by writeObject and readObject.
     */
    public static class Msg implements Serializable {

        public static final int MSG_FLAG_NONE = 0;
        public static final int MSG_FLAG_ONE = 1;
        public static final int MSG_FLAG_TWO = 2;
        public static final int MSG_FLAG_FOUR = 4;

        /**
         * Filled from several sources. The last one applied wins: share_info name, a display
         * block's title, or for display1 its numeric type as text (type 3 becomes "3").
         */
        private String title;           // 系统消息等title字段
        private String type;
        private long msgId;             // 消息ID
        private long cid;               // 会话ID
        private long senderId;          // 发送者 ID
        private long receiverId;        // 接收者 ID
        /**
         * Set from sid first, then overwritten by share_info id when share_info is an object.
         */
        private long pid;
        private long photoId;           // 图片 ID
        private String photoUrl;        // 图片地址（大图)
        private String thumbnailUrl;    // 图片地址（缩略图
        /**
         * updateFromJson always writes picX and picY. optDouble yields NaN for a missing key, so a
         * later update without pic_x or pic_y replaces earlier values with NaN.
         */
        private double picX;
        private double picY;
        /**
         * Holds different things depending on the source. It may be the message pic_url or a
         * display block's pic_url or icon. For display3 it is icon + ";" + is_verified, so it can
         * carry a ';'-separated second part.
         */
        private String picUri;

        private long userId;
        private String content;
        /**
         * 1 only when the JSON is_read is exactly "yes" (case-sensitive); any other present value
         * gives 0.
         */
        private int isRead;
        private int cTime;
        private int unReadCount;

        private String friendUrl;
        private String verified;
        /**
         * Kept as the raw string from friend_info or sender_info is_verified; it is an empty
         * string when that key is missing.
         */
        private String niceVerified;
        private String emoticon;
        // "yes" or "no", as handed to the chat screen; kept on messages it builds.
        private String flag;
        private String gifUrl;
        private String gifName;
        private String link;
        /**
         * Not copied by copyFrom: copyFrom shares the same list instance. getTags returns at most
         * the last ten entries.
         */
        private List<ChatTag> tags;
        private String extraText;
        /**
         * Starts at 0. It changes only through setPushType or copyFrom; updateFromJson never
         * touches it.
         */
        private int pushType = 0;
        private String displayName;     // 显示用的名字
        private long friendId;          // 相关者ID
        private String friendName;      // 相关者名字
        private String exIcon;
        /**
         * Its meaning depends on the source. It can be the share_info price, the hail extra text,
         * a display block's description, or for display4 three pic values joined with ';'.
         */
        private String exDesc;
        private String picLink;               //图片对应的链接
        /** JSONObject is not Serializable: writeObject writes it as its JSON text. */
        private transient JSONObject extra;
        /**
         * chatType, messageType and linkUrl change only when their key is present. They use
         * throwing getters, so a value that cannot be converted raises JSONException.
         */
        private int chatType;
        private String messageType;
        private String linkUrl;
        /** Id of a message this device sends, until the server gives it its mid (not JSON). */
        public String localId;

        /**
         * Defaults to true. Only a present system_push_notice key changes it, and the result is
         * true only for "yes" in any case.
         */
        private boolean systemPushNotice = true;


        /**
         * Returns null when no list is set, and the list itself when it holds fewer than ten
         * items. From ten on it returns a view of the last ten: for 25 tags, subList(15, 25); for
         * exactly 10, subList(0, 10). The view is backed by tags, so writes through it reach the
         * list. Its behaviour is undefined if tags is later structurally changed.
         */
        public List<ChatTag> getTags() {
            if (tags == null) {
                return null;
            }

            // 最多取最后十条
            if (tags.size() < 10) {
                return tags;
            }

            return tags.subList(tags.size() - 10, tags.size());
        }

        /**
         * Merges a server JSON object into this Msg; null does nothing. Most keys are applied only
         * when present, so absent keys keep earlier values. Order matters: share_info overrides
         * pid from sid, and extra's display_type overrides type. The display blocks then overwrite
         * the title, exDesc, link and picUri fields set earlier. JSONException is thrown when a
         * present user, friend, receiver, chat_type, message_type, link_url or system_push_notice
         * value cannot be converted. It is also thrown when type is hail, photo or gif and the
         * matching object is missing. Fields set before the failure stay changed.
         */
        public void updateFromJson(JSONObject object) throws JSONException {
            if (object == null) {
                return;
            }

            // id wins when both id and mid are present; with neither, msgId keeps its old value.
            if (object.has("id")) {
                setMsgId(object.optLong("id"));
            } else if (object.has("mid")) {
                setMsgId(object.optLong("mid"));
            }
            if (object.has("cid")) {
                setCid(object.optLong("cid"));
            }
            if (object.has("unread_msg_count")) {
                setUnReadCount(object.optInt("unread_msg_count"));
            }

            if (object.has("sender")) {
                setSenderId(object.optLong("sender"));
            }

            if (object.has("content")) {
                setContent(object.optString("content"));
            }

            if (object.has("is_read")) {
                setIsRead("yes".equals(object.optString("is_read")) ? 1 : 0);
            }

            if (object.has("ctime")) {
                setCTime(object.optInt("ctime"));
            }

            if (object.has("pic_url")) {
                setPicUri(object.optString("pic_url"));
            }

            // Written into pid, which share_info below may overwrite.
            if (object.has("sid")) {
                setPid(object.optLong("sid"));
            }

            if (object.has("type")) {
                setType(object.optString("type"));
            }
            // Uses getLong rather than optLong, so a present but non-numeric value raises
            // JSONException instead of falling back to 0.
            if (object.has("user")) {
                setUserId(object.getLong("user"));
            }
            if (object.has("friend")) {
                setFriendId(object.getLong("friend"));
            }
            if (object.has("receiver")) {
                setReceiverId(object.getLong("receiver"));
            }
            // friend_info takes precedence. sender_info is used only when friend_info is absent or
            // not an object.
            JSONObject subObj = null;
            if (object.has("friend_info")) {
                subObj = object.optJSONObject("friend_info");
            }

            if (subObj == null && object.has("sender_info")) {
                subObj = object.optJSONObject("sender_info");
            }

            // optString yields "" for missing keys, so a profile object without name, avatar or
            // is_verified clears those fields to empty rather than keeping them.
            if (subObj != null) {
                setFriendName(subObj.optString("name"));
                setFriendUrl(subObj.optString("avatar"));
                setNiceVerified(subObj.optString("is_verified"));
            }

            // Read without a has() check: a missing key or a non-object value gives null and skips
            // the block. When the block runs, its fields override pid from sid and any earlier
            // title, exDesc, photoUrl and link.
            subObj = object.optJSONObject("share_info");
            if (subObj != null) {
                setPid(subObj.optLong("id"));
                setTitle(subObj.optString("name"));
                setExDesc(subObj.optString("price"));
                setPhotoUrl(subObj.optString("pic_url"));
                setLink(subObj.optString("share_url"));
            }

            // Applied unconditionally, unlike the keys above: see picX for the NaN case.
            setPicY(object.optDouble("pic_y"));
            setPicX(object.optDouble("pic_x"));
            if (object.has("emoticon")) {
                setEmoticon(object.optString("emoticon"));
            }

            // These branches test type as just read, or as left by an earlier update when type was
            // absent. hail requires an extra object and photo requires a photo object;
            // getJSONObject throws when they are missing.
            if ("hail".equals(this.getType())) {
                JSONObject exObj = object.getJSONObject("extra");
                setExIcon(exObj.optString("icon"));
                setExDesc(exObj.optString("text"));
            } else if ("photo".equals(this.getType())) {
                JSONObject jo = object.getJSONObject("photo");
                setPhotoId(jo.optLong("id"));
                setPhotoUrl(jo.optString("pic_url"));
                setThumbnailUrl(jo.optString("thumbnail_url"));
            }
            // The three keys below are assigned directly to their fields rather than through
            // setters.
            if (object.has("chat_type")) {
                chatType = object.getInt("chat_type");
            }

            if (object.has("message_type")) {
                messageType = object.getString("message_type");
            }

            if (object.has("link_url")) {
                linkUrl = object.getString("link_url");
            }

            if (object.has("system_push_notice")) {
                systemPushNotice = "yes".equalsIgnoreCase(object.getString("system_push_notice"));
            }

            // A gif message needs a gif object holding string url and name; getString throws if
            // either is missing.
            if ("gif".equals(this.getType())) {
                JSONObject jo = object.getJSONObject("gif");
                gifUrl = jo.getString("url");
                gifName = jo.getString("name");
            }
            // Any extra object is stored whole, then its display_type and display blocks refine
            // the fields parsed above. For hail messages this runs after the hail branch, so it
            // can replace the exDesc that branch set.
            JSONObject exOjb = object.optJSONObject("extra");
            if (exOjb != null) {
                this.setExtra(exOjb);
                // Replaces type with display_type whenever extra holds an object, including for
                // hail messages handled above.
                setType(exOjb.optString("display_type"));

                // display1 to display4 are checked in that order and only the first present one
                // applies. display5 is checked on its own after them, so it overrides link and
                // picUri from whichever of those ran.
                if (exOjb.has("display1")) {
                    JSONObject display = exOjb.optJSONObject("display1");
                    // title gets the numeric type as text; a missing type gives "0".
                    setTitle(String.valueOf(display.optInt("type")));
                    setExDesc(display.optString("description"));
                    setLink(display.optString("link"));
                    setPicUri(display.optString("pic_url"));
                } else if (exOjb.has("display2")) {
                    JSONObject display = exOjb.optJSONObject("display2");
                    setPicUri(display.optString("icon"));
                    setTitle(display.optString("title"));
                    setExDesc(display.optString("description"));
                    setLink(display.optString("link"));
                } else if (exOjb.has("display3")) {
                    JSONObject display = exOjb.optJSONObject("display3");
                    // icon "a.png" with is_verified "1" gives "a.png;1"; a missing is_verified
                    // gives "a.png;".
                    setPicUri(display.optString("icon") + ";" + display.optString("is_verified"));
                    setTitle(display.optString("title"));
                    setExDesc(display.optString("description"));
                    setLink(display.optString("link"));
                    setPicLink(display.optString("pic_link"));
                } else if (exOjb.has("display4")) {
                    JSONObject display = exOjb.optJSONObject("display4");
                    setPicUri(display.optString("icon"));
                    setTitle(display.optString("title"));
                    // The three pic values are joined with ';' and missing ones left empty: only
                    // pic1 = "x" gives "x;;".
                    setExDesc(display.optString("pic1") + ";" + display.optString("pic2") + ";" + display.optString("pic3"));
                    setLink(display.optString("link"));
                }
                if (exOjb.has("display5")) {
                    JSONObject display = exOjb.optJSONObject("display5");
                    setLink(display.optString("link"));
                    setPicUri(display.optString("pic_url"));
                }

            }

        }

        /**
         * Overwrites this object's fields with msg's and returns this for chaining. A null msg
         * returns null and changes nothing. The copy is shallow: tags and extra are shared with
         * msg, so later changes to that list or JSON object show in both. userId, flag,
         * displayName and localId are not copied and keep this object's values.
         */
        public Msg copyFrom(Msg msg) {
            if (msg == null) {
                return null;
            }

            this.msgId = msg.msgId;
            this.cid = msg.cid;
            this.pid = msg.pid;
            this.picX = msg.picX;
            this.picY = msg.picY;
            this.picUri = msg.picUri;
            this.friendId = msg.friendId;
            this.senderId = msg.senderId;
            this.receiverId = msg.receiverId;
            this.content = msg.content;
            this.isRead = msg.isRead;
            this.cTime = msg.cTime;
            this.type = msg.type;
            this.friendUrl = msg.friendUrl;
            this.verified = msg.verified;
            this.niceVerified = msg.niceVerified;
            this.friendName = msg.friendName;
            this.exIcon = msg.exIcon;
            this.exDesc = msg.exDesc;
            this.emoticon = msg.emoticon;
            this.unReadCount = msg.unReadCount;
            this.photoId = msg.photoId;
            this.photoUrl = msg.photoUrl;
            this.tags = msg.tags;
            this.extraText = msg.extraText;
            this.pushType = msg.pushType;
            this.thumbnailUrl = msg.thumbnailUrl;
            this.picLink = msg.picLink;
            this.link = msg.link;
            this.title = msg.title;
            this.gifUrl = msg.gifUrl;
            this.gifName = msg.gifName;
            this.extra = msg.extra;
            this.chatType = msg.chatType;
            this.messageType = msg.messageType;
            this.linkUrl = msg.linkUrl;
            this.systemPushNotice = msg.systemPushNotice;
            return this;
        }

        /**
         * Returns displayName when it is non-empty (TextUtils treats null and "" as empty), else
         * friendName, which may itself be null or empty.
         */
        public String getDisplayName() {
            if (!TextUtils.isEmpty(displayName)) {
                return displayName;
            }

            return friendName;
        }

        public int getPushType() {
            return pushType;
        }

        public long getSenderId() {
            return senderId;
        }

        /**
         * Returns the stored JSONObject itself, so changes made by the caller change this
         * message's extra.
         */
        public JSONObject getExtra() {
            return extra;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public long getUserId() {
            return userId;
        }

        public String getNiceVerified() {
            return niceVerified;
        }


        public int getCTime() {
            return cTime;
        }

        public boolean isSystemPushNotice() {
            return systemPushNotice;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setEmoticon(String emoticon) {
            this.emoticon = emoticon;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFlag() {
            return flag;
        }

        public void setExDesc(String exDesc) {
            this.exDesc = exDesc;
        }

        public void setExIcon(String exIcon) {
            this.exIcon = exIcon;
        }

        public void setFriendId(long friendId) {
            this.friendId = friendId;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

        public void setFriendUrl(String friendUrl) {
            this.friendUrl = friendUrl;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public void setGifName(String gifName) {
            this.gifName = gifName;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getChatType() {
            return chatType;
        }


        public void setExtraText(String extraText) {
            this.extraText = extraText;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public long getMsgId() {
            return msgId;
        }


        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public void setPhotoId(long photoId) {
            this.photoId = photoId;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setPicLink(String picLink) {
            this.picLink = picLink;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public void setPicX(double picX) {
            this.picX = picX;
        }

        public void setPicY(double picY) {
            this.picY = picY;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }


        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }


        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public void setExtra(JSONObject extra) {
            this.extra = extra;
        }

        /**
         * Writes the default fields first, then extra as its JSON text, or null when unset.
         * readObject reads in the same order, so the two must change together.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(extra == null ? null : extra.toString());
        }

        /**
         * Reads the default fields, then the string written after them, and rebuilds extra from it
         * as a new JSONObject. Malformed JSON surfaces as InvalidObjectException, so callers see
         * an ordinary deserialization failure.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String json = (String) in.readObject();
            try {
                extra = json == null ? null : new JSONObject(json);
            } catch (JSONException e) {
                throw new InvalidObjectException(e.getMessage());
            }
        }

        public void setSystemPushNotice(boolean systemPushNotice) {
            this.systemPushNotice = systemPushNotice;
        }

        public void setTags(List<ChatTag> tags) {
            this.tags = tags;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public void setType(String type) {
            this.type = type;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }


        public void setUserId(long userId) {
            this.userId = userId;
        }


        public void setNiceVerified(String niceVerified) {
            this.niceVerified = niceVerified;
        }

        public void setCTime(int cTime) {
            this.cTime = cTime;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getPicLink() {
            return picLink;
        }

        public long getPhotoId() {
            return photoId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPicUri() {
            return picUri;
        }


        public long getCid() {
            return cid;
        }

        public double getPicX() {
            return picX;
        }

        public double getPicY() {
            return picY;
        }

        public long getPid() {
            return pid;
        }


        public String getEmoticon() {
            return emoticon;
        }

        public String getExDesc() {
            return exDesc;
        }

        public String getExIcon() {
            return exIcon;
        }

        public long getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getFriendUrl() {
            return friendUrl;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public String getGifName() {
            return gifName;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getExtraText() {
            return extraText;
        }

        public String getLink() {
            return link;
        }

        public long getReceiverId() {
            return receiverId;
        }

        /**
         * Debug text covering ids, content, read state, profile and picture fields. It omits
         * extra, link, title, gif, chat and push fields.
         */
        @Override
        public String toString() {
            return "Msg{" +
                    "msgId=" + msgId +
                    ", cid=" + cid +
                    ", pid=" + pid +
                    ", pic_x=" + picX +
                    ", pic_y=" + picY +
                    ", pic_uri='" + picUri + '\'' +
                    ", userId=" + userId +
                    ", friendId=" + friendId +
                    ", senderId=" + senderId +
                    ", receiverId=" + receiverId +
                    ", content='" + content + '\'' +
                    ", is_read=" + isRead +
                    ", cTime=" + cTime +
                    ", type='" + type + '\'' +
                    ", friendUrl='" + friendUrl + '\'' +
                    ", verified='" + verified + '\'' +
                    ", niceVerified='" + niceVerified + '\'' +
                    ", friendName='" + friendName + '\'' +
                    ", ex_icon='" + exIcon + '\'' +
                    ", ex_desc='" + exDesc + '\'' +
                    ", emoticon='" + emoticon + '\'' +
                    ", unReadCount=" + unReadCount +
                    ", photoId=" + photoId +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", tags=" + tags +
                    '}';
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Serializable record with its own ids, author profile, content, read flag, time and picture
     * position. Fields are set one by one; nothing here parses JSON.
     */
    public static class ChatTag implements Serializable {

        private long cid;
        private int position;
        private Direction direction;
        private long serverId;
        /**
         * An int, unlike the long friendId of Msg, so it holds only values within the int range.
         */
        private int friendId;
        private String friendName;
        private String friendUrl;
        private String friendVerified;
        private long senderId;
        private String content;
        /**
         * Read and written through getId and setId; it is separate from position.
         */
        private long position2;
        private int cTime;
        private int isRead;
        private double picX;
        private double picY;
        private String picUri;
        private long sid;

        public void setPicY(double picY) {
            this.picY = picY;
        }

        public void setSenderId(long senderId) {
            this.senderId = senderId;
        }

        public void setServerId(long serverId) {
            this.serverId = serverId;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public void setCTime(int cTime) {
            this.cTime = cTime;
        }

        public int getPosition() {
            return position;
        }

        public long getCid() {
            return cid;
        }

        public Direction getDirection() {
            return direction;
        }

        public int getFriendId() {
            return friendId;
        }

        public String getFriendName() {
            return friendName;
        }

        public String getFriendUrl() {
            return friendUrl;
        }

        public String getFriendVerified() {
            return friendVerified;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns position2, the field setId writes.
         */
        public long getId() {
            return position2;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getPicUri() {
            return picUri;
        }

        public double getPicX() {
            return picX;
        }

        public double getPicY() {
            return picY;
        }

        public long getSenderId() {
            return senderId;
        }

        public long getServerId() {
            return serverId;
        }

        public long getSid() {
            return sid;
        }

        public int getCTime() {
            return cTime;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public enum Direction {

            /**
             * Codes differ from ordinal(): DOWN has ordinal 0, but code 1 maps to DOWN. Ordinal
             * values cannot stand in for the codes fromCode reads.
             */
            DOWN, UP;

            /**
             * Only code 1 gives DOWN. 0 and any unknown value, such as 7 or -1, give UP.
             */
            public static Direction fromCode(int result) {
                Direction direction = UP;
                switch (result) {
                    case 0: {
                        direction = UP;
                        break;
                    }
                    case 1: {
                        direction = DOWN;
                        break;
                    }
                }
                return direction;
            }

            /**
             * Matching is exact and case-sensitive: "down" gives DOWN, while "Down" or any other
             * string gives UP. A null name throws NullPointerException, since a switch on a String
             * dereferences it.
             */
            public static Direction fromName(String name) {
                Direction direction = UP;
                switch (name) {
                    case "up": {
                        direction = UP;
                        break;
                    }
                    case "down": {
                        direction = DOWN;
                        break;
                    }
                }
                return direction;
            }

            /**
             * Inverse of fromName for the two known labels: fromName(getLabel()) returns the same
             * constant.
             */
            public String getLabel() {
                return this == UP ? "up" : "down";
            }
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public void setDirection(Direction direction) {
            this.direction = direction;
        }

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

        @Override
        public String toString() {
            return "Tag{" +
                    "id=" + position2 +
                    ", cid=" + cid +
                    ", content='" + content + '\'' +
                    ", cTime=" + cTime +
                    ", is_read=" + isRead +
                    ", pic_x=" + picX +
                    ", pic_y=" + picY +
                    ", pic_uri='" + picUri + '\'' +
                    ", friendId=" + friendId +
                    ", friendName='" + friendName + '\'' +
                    ", friendUrl='" + friendUrl + '\'' +
                    ", friendVerified='" + friendVerified + '\'' +
                    ", server_id=" + serverId +
                    ", sid=" + sid +
                    ", senderId=" + senderId +
                    ", direction=" + direction +
                    '}';
        }


        public void setFriendUrl(String friendUrl) {
            this.friendUrl = friendUrl;
        }

        public void setFriendVerified(String friendVerified) {
            this.friendVerified = friendVerified;
        }

        public void setId(long id) {
            this.position2 = id;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public void setPicX(double picX) {
            this.picX = picX;
        }
    }


    private int unreadCount;        // 未读消息数量
    private String lastMessage;     // 最新的消息
    private String name;            // 名称
    private String lastTime;        // 最新消息的时间

    private int status;
    private String remark;
    private String title;
    private String avatar;
    /**
     * Set separately from messages; nothing here keeps count equal to messages.size().
     */
    private int count;
    private List<Msg> messages;

    public int getUnreadCount() {
        return unreadCount;
    }


    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getCount() {
        return count;
    }

    public List<Msg> getMessages() {
        return messages;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }


    public void setUnreadCount(int unReadCount) {
        this.unreadCount = unReadCount;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Stores the caller's list as given, so later changes to that list show through getMessages.
     */
    public void setMessages(List<Msg> messages) {
        this.messages = messages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private static final String TAG = "ChatMsgData";
}
