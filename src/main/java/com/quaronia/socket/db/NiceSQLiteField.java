/*
 * Column names shared by the socket module's SQLite code, kept as string constants so that schema
 * and query code agree. Several groups repeat the same column string under different constant
 * names, such as _id, sid, ctime, cid, content and type, so one column name can be reached through
 * more than one constant. Changing a value affects every piece of code that uses that constant.
 */
package com.quaronia.socket.db;

/**
 * 数据库列名
 */
public class NiceSQLiteField {

    public static final String INDEX_IM_ID = "_id";
    public static final String INDEX_IM_MESSAGE_ID = "id";
    public static final String INDEX_IM_SENDER_ID = "sender";
    public static final String INDEX_IM_RECEIVER_ID = "receiver";

    /**
     * DbLocalSettingDao uses these three constants both in its CREATE TABLE statement and in its
     * queries. Because the table is created with IF NOT EXISTS, a renamed value changes only newly
     * created tables, while existing ones keep the old column names.
     */
    public static final String INDEX_SETTING_ID = "_id";
    public static final String INDEX_SETTING_KEY = "key";
    public static final String INDEX_SETTING_VALUE = "value";

    /**
     * These hold the same strings as the setting columns above but are declared separately, so
     * changing one group leaves the other as it is.
     */
    public static final String INDEX_SEARCH_ID = "_id";
    public static final String INDEX_SEARCH_KEY = "key";
    public static final String INDEX_SEARCH_VALUE = "value";

    public static final String INDEX_IM_CONFIG_ID = "_id";
    /**
     * DbImConfigDao creates this column with the literal config but reads it through this
     * constant, so the two must stay the same string.
     */
    public static final String INDEX_IM_CONFIG_CONTENT = "config";

    public static final String INDEX_IM_DRAFT_ID = "_id";
    public static final String INDEX_IM_DRAFT_CONTENT = "content";
    public static final String INDEX_IM_DRAFT_USER_ID = "user_id";
    public static final String INDEX_CHAT_TAG_ID = "_id";
    public static final String INDEX_CHAT_TAG_MESSAGE_ID = "id";
    public static final String INDEX_IM_TITLE = "title";
    public static final String INDEX_CHAT_TAG_PIC_URL = "pic_url";
    public static final String INDEX_IM_VERIFIED = "verified";
    public static final String INDEX_CHAT_TAG_PIC_X = "pic_x";
    public static final String INDEX_CHAT_TAG_PIC_Y = "pic_y";
    public static final String INDEX_CHAT_TAG_CONTENT = "content";
    public static final String INDEX_CHAT_TAG_SENDER = "sender";
    public static final String INDEX_CHAT_TAG_SENDER_VERIFIED = "sender_verified";
    /**
     * The value is chick_action, which INDEX_IM_LIST_CLICK_ACTION also uses; queries must use this
     * exact string.
     */
    public static final String INDEX_IM_CLICK_ACTION = "chick_action";
    public static final String INDEX_IM_GIF = "gif";
    public static final String INDEX_IM_EMOTICON = "emoticon";
    public static final String INDEX_CHAT_TAG_CREATE_TIME = "ctime";
    public static final String INDEX_CHAT_TAG_SENDER_NAME = "sender_name";
    public static final String INDEX_CHAT_TAG_CONVERSATION_ID = "cid";
    public static final String INDEX_CHAT_TAG_SENDER_AVATAR = "sender_avatar";
    public static final String INDEX_CHAT_TAG_IS_READ = "is_read";
    public static final String INDEX_IM_GIF_NAME = "gif_name";
    public static final String INDEX_CHAT_TAG_SID = "sid";
    public static final String INDEX_CHAT_TAG_SENDER_ID = "sender_id";
    public static final String INDEX_CHAT_TAG_SERVER_ID = "server_id";
    /**
     * INDEX_IM_LIST_UNREAD_COUNT holds the same unread_msg_count string.
     */
    public static final String INDEX_IM_UNREAD_COUNT = "unread_msg_count";
    /** 图片id **/
    public static final String INDEX_IM_PICTURE_ID = "sid";
    /**
     * The picture constants reuse the strings sid, pic_url, pic_x and pic_y from the chat-tag
     * group.
     */
    public static final String INDEX_IM_PICTURE_URL = "pic_url";
    public static final String INDEX_IM_PICTURE_X = "pic_x";
    public static final String INDEX_IM_PICTURE_Y = "pic_y";
    public static final String INDEX_IM_FRIEND_URL = "friend_url";
    public static final String INDEX_IM_ICON = "ex_icon";
    public static final String INDEX_IM_FRIEND_ID = "friend";
    public static final String INDEX_IM_DESC = "ex_text";
    public static final String INDEX_IM_CREATE_TIME = "ctime";
    /**
     * This is the generic column temp_3. INDEX_IM_PHOTO_LOCAL_ID and INDEX_IM_PHOTO_THUMBNAILURL
     * use temp_1 and temp_2, so these three columns are found only through the constants.
     */
    public static final String INDEX_IM_CHAT_TYPE = "temp_3";
    public static final String INDEX_IM_CONTENT = "content";
    public static final String INDEX_IM_USER_ID = "user";
    /**
     * INDEX_IM_LIST_FRIEND_NANE holds the same friend_name string.
     */
    public static final String INDEX_IM_FRIEND_NANE = "friend_name";
    public static final String INDEX_IM_LIST_CHAT_TYPE = "chat_type";
    public static final String INDEX_IM_LIST_ID = "_id";
    public static final String INDEX_IM_LIST_CLICK_ACTION = "chick_action";
    public static final String INDEX_IM_LIST_USER_ID = "user";
    public static final String INDEX_IM_LIST_CONTENT = "content";
    public static final String INDEX_IM_LIST_VERIFIED = "verified";
    public static final String INDEX_IM_LIST_IS_READ = "is_read";
    public static final String INDEX_IM_LIST_CONVERSATION_ID = "cid";
    public static final String INDEX_IM_LIST_PICTURE_ID = "sid";
    public static final String INDEX_IM_LIST_CREATE_TIME = "ctime";
    public static final String INDEX_IM_LIST_SENDER_ID = "sender";
    public static final String INDEX_IM_LIST_RECEIVER_ID = "receiver";
    public static final String INDEX_IM_LIST_PIC_URL = "pic_url";
    /**
     * INDEX_IM_MSG_TYPE below holds the same type string.
     */
    public static final String INDEX_IM_LIST_TYPE = "type";
    public static final String INDEX_IM_LIST_MESSAGE_ID = "id";
    public static final String INDEX_IM_LIST_FRIEND_URL = "friend_url";
    public static final String INDEX_IM_MSG_TYPE = "type";
    public static final String INDEX_IM_PHOTO_ID = "photo_id";
    public static final String INDEX_IM_IS_READ = "is_read";
    public static final String INDEX_IM_PHOTO_URL = "photo_url";
    public static final String INDEX_IM_LIST_UNREAD_COUNT = "unread_msg_count";
    public static final String INDEX_IM_LIST_TITLE = "title";
    public static final String INDEX_IM_LIST_EXTRA = "extra";
    public static final String INDEX_IM_LIST_FRIEND_ID = "friend";
    public static final String INDEX_IM_LIST_FRIEND_LIMIT = "is_friend_limit";
    public static final String INDEX_IM_LIST_FRIEND_NANE = "friend_name";
    public static final String INDEX_IM_SHARE_EXTRA = "share_extra";
    public static final String INDEX_IM_PHOTO_LOCAL_ID = "temp_1";
    public static final String INDEX_IM_PHOTO_THUMBNAILURL = "temp_2";
    public static final String INDEX_IM_CONVERSATION_ID = "cid";
    /**
     * Along with INDEX_IM_SEND_STATUS and INDEX_IM_LIST_FRIEND_REMARK, this value appears only
     * once in this class.
     */
    public static final String INDEX_CHAT_TAG_PHOTO_MSG_ID = "photo_msg_id";
    public static final String INDEX_IM_SEND_STATUS = "send_status";
    public static final String INDEX_IM_LIST_FRIEND_REMARK = "friend_remark";
}
