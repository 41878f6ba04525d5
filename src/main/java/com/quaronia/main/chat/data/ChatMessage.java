/*
 * Represents one chat message and its send state, and converts it to and from a JSON object. The
 * JSON keys mirror the server fields plus two local ones, sql_id and sql_status. Parcelling goes
 * through that JSON: writeToParcel writes the text from toJson, and CREATOR rebuilds the message
 * with fromJson. A new field must therefore be added to both toJson and fromJson to survive a
 * Parcel. Three nested enums map the message state, send status and type to and from their string
 * or integer forms.
 */
package com.quaronia.main.chat.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天记录消息数据
 */
public class ChatMessage implements Parcelable {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SERVER_ID = "id";
    public static final String COLUMN_CID = "cid";
    public static final String COLUMN_SID = "sid";
    public static final String COLUMN_SIMG = "simg";
    public static final String COLUMN_SENDER_UID = "sender_uid";
    public static final String COLUMN_RECEIVER_UID = "receiver_uid";
    public static final String COLUMN_SSTATUS = "sstatus";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_TAG_X = "tag_x";
    public static final String COLUMN_TAG_Y = "tag_y";
    public static final String COLUMN_EMOTICON = "emoticon";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_EXTRA = "extra";

    private static final String TAG = "ChatMessage";

    public long id;
    public long shopId;
    public String shopPic;
    // 表情数据,string格式  {"id": 1}
    public String emoticon;
    public long senderUid;
    public long receiverUid;
    // 消息内容
    public String content;
    public long createTime;
    // tag的x位置
    public double picX;
    // tag的y位置
    public double picY;
    // 消息所处的状态
    public MessageState state = MessageState.ONLINE;

    // 下面为sql中的数据
    public long sqlId;
    public SendStatus sendStatus = SendStatus.ONLINE;

    public MessageType type = MessageType.TEXT;

    public JSONObject extra;

    /**
     * Returns -1 when there is no emoticon string or it is not valid JSON. Returns 0 when the
     * string parses but has no "id", because optLong defaults to 0. Example: {"id": 12} gives 12.
     */
    public long getEmoticonIdOptional() {
        if (emoticon == null) {
            return -1;
        }
        try {
            JSONObject object = new JSONObject(emoticon);
            return object.optLong("id");
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Unlike getEmoticonIdOptional, this gives 0 for every failure: a null string, text that does
     * not parse, or JSON without an id. A result of 0 therefore cannot be told apart from an
     * emoticon whose id is 0.
     */
    public long getEmoticonId() {
        if (emoticon != null) {
            try {
                JSONObject object = new JSONObject(emoticon);
                return object.getLong("id");
            } catch (JSONException e) {
                return 0;
            }
        }
        return 0;
    }


    /**
     * 是否跟message是同一个人发同一个消息
     */
    public boolean isSameSenderContent(ChatMessage message) {
        // A null message or null content throws NullPointerException. The exception is printed and
        // the method returns false, so two messages with null content never count as the same.
        try {
            return senderUid == message.senderUid && content.equals(message.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null if any required key is missing: id, sid, sender, receiver, content,
     * create_time, pic_x, pic_y, sql_id, sql_status or type. It also returns null when sql_status
     * is outside 0 to 3, because SendStatus.fromValue rejects it. A missing s_pic becomes "", a
     * missing status becomes ONLINE, a missing extra becomes an empty object, and a missing
     * emoticon leaves the field null.
     */
    public static ChatMessage fromJson(JSONObject object) {
        ChatMessage message = null;
        try {
            message = new ChatMessage();
            message.id = object.getLong("id");
            message.shopId = object.getLong("sid");
            message.shopPic = object.has("s_pic") ? object.getString("s_pic") : "";
            String stateString = object.has("status") ? object.getString("status") : "online";
            message.state = MessageState.fromValue(stateString);
            message.senderUid = object.getLong("sender");
            message.receiverUid = object.getLong("receiver");
            message.content = object.getString("content");
            message.createTime = object.getLong("create_time");
            message.picX = object.getDouble("pic_x");
            message.picY = object.getDouble("pic_y");
            if (object.has("emoticon")) {
                message.emoticon = object.getString("emoticon");
            }
            message.sqlId = object.getLong("sql_id");
            message.sendStatus = SendStatus.fromValue(object.getInt("sql_status"));
            message.type = MessageType.fromValue(object.getString("type"));
            message.extra = object.has("extra") ? object.getJSONObject("extra") : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    /**
     * org.json's put drops a key whose value is null, so a null shopPic, emoticon or extra is
     * simply absent from the result. fromJson then restores them as "", null and an empty object.
     * If an exception occurs part way, it is printed and the partly filled object is still
     * returned.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {

            object.put("id", id);
            object.put("sid", shopId);
            object.put("s_pic", shopPic);
            object.put("status", state.value);
            object.put("sender", senderUid);
            object.put("receiver", receiverUid);
            object.put("content", content);
            object.put("create_time", createTime);
            object.put("pic_x", picX);
            object.put("pic_y", picY);
            object.put("emoticon", emoticon);
            object.put("type", type.getValue());
            object.put("extra", extra);

            // 下面为sql中的数据
            object.put("sql_id", sqlId);
            object.put("sql_status", sendStatus.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            ChatMessage chatMessage = null;
            try {
                // Reads back the string that writeToParcel wrote. If the string does not parse, or
                // fromJson rejects it, null is returned in place of a message.
                JSONObject object = new JSONObject(in.readString());
                chatMessage = ChatMessage.fromJson(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return chatMessage;
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    public MessageType getType() {
        return type;
    }

    /**
     * 消息所处的状态
     */
    public enum MessageState {
        // 在线正常状态
        ONLINE("online"),
        // 屏蔽状态
        DELETED("refuse");

        public final String value;

        MessageState(String value) {
            this.value = value;
        }

        /**
         * Only "refuse" maps to DELETED; anything else, including null or "online", gives ONLINE.
         * The declared exception is never thrown.
         */
        public static MessageState fromValue(String str) throws Exception {

            if ("refuse".equals(str)) {
                return DELETED;
            }

            return ONLINE;
        }
    }

    /**
     * 消息发送状态
     */
    public enum SendStatus {
        // 正在处理发送过程
        SENDING(0),
        // 发送成功
        SUCCESS(1),
        // 发送失败
        ERROR(2),
        // 在线，不需要处理发送过程
        ONLINE(3);

        public final int value;

        private SendStatus(int value) {
            this.value = value;
        }

        /**
         * The int is the stored sql_status. Any value other than 0 to 3 throws, which makes
         * fromJson return null.
         */
        public static SendStatus fromValue(int value) throws Exception {
            switch (value) {
                case 0:
                    return SENDING;
                case 1:
                    return SUCCESS;
                case 2:
                    return ERROR;
                case 3:
                    return ONLINE;
                default:
                    throw new Exception("error");
            }
        }
    }

    public enum MessageType {
        TEXT("text"),
        SHOW("show"),
        HAIL("hail"),
        NOTICE("notice"),
        EMOTICON("emoticon"),
        TAG("tag");
        public final String value;

        MessageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Unknown strings fall back to TEXT rather than failing. toJson writes the value through
         * getValue, so every constant makes the round trip unchanged.
         */
        public static MessageType fromValue(String str) throws Exception {
            switch (str) {
                case "text":
                    return TEXT;
                case "show":
                    return SHOW;
                case "hail":
                    return HAIL;
                case "notice":
                    return NOTICE;
                case "emoticon":
                    return EMOTICON;
                case "tag":
                    return TAG;
                default:
                    return TEXT;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole message travels as one JSON string; CREATOR performs the matching read.
        dest.writeString(toJson().toString());
    }
}
