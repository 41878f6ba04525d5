/*
 * Gathers the column names of the chat database as string constants, grouped by the prefixes
 * CHAT_, TAB_, COL_ and COL2_. Many groups repeat the same string, such as "_id" or "content", so
 * renaming a column means changing every constant that holds it. CommonConfigStore reads TAB_KEY
 * and TAB_VALUE. Many other names match columns that ChatDbOpenHelper's upgrade steps add with
 * ALTER TABLE, so a string here must stay equal to the one in that SQL.
 */
package com.quaronia.main.helpers.db;

public class ChatDbColumns {

    //表row id
    public static final String CHAT_ROW_ID = "_id";

    /**
     * Not the row id: "id" and "_id" are separate columns, so CHAT_ID and CHAT_ROW_ID can't stand
     * in for each other.
     */
    public static final String CHAT_ID = "id";
    public static final String CHAT_CID = "cid";
    public static final String CHAT_SID = "sid";
    //photo图片的x坐标
    public static final String CHAT_PIC_X = "pic_x";
    //photo图片的y坐标
    public static final String CHAT_PIC_Y = "pic_y";
    //photo图片的URL地址
    public static final String CHAT_PIC_URL = "pic_url";
    //用户自身的信息
    public static final String CHAT_USER = "user";
    //用户好友信息
    public static final String CHAT_FRIEND = "friend";
    public static final String CHAT_SENDER = "sender";
    public static final String CHAT_RECEIVER = "receiver";
    //聊天内容
    public static final String CHAT_CONTENT = "content";
    //是否阅读过
    public static final String CHAT_IS_READ = "is_read";
    //产生的时间
    public static final String CHAT_CTIME = "ctime";
    //消息类型
    public static final String CHAT_TYPE = "type";
    //未读数
    public static final String CHAT_UNREAD_MSG_COUNT = "unread_msg_count";
    //是否加V认证
    public static final String CHAT_VERIFIED = "verified";
    public static final String CHAT_FRIEND_NAME = "friend_name";
    public static final String CHAT_FRIEND_URL = "friend_url";
    //添加emoticon支持
    public static final String CHAT_EMOTICON = "emoticon";

    /**
     * gif and gif_name are added together by ChatDbOpenHelper to photo_msg_ tables stored below
     * version 12.
     */
    public static final String CHAT_GIF = "gif";

    public static final String CHAT_EX_ICON = "ex_icon";

    public static final String CHAT_EX_TEXT = "ex_text";

    public static final String CHAT_GIF_NAME = "gif_name";

    public static final String CHAT_PHOTO_ID = "photo_id";

    public static final String CHAT_PHOTO_URL = "photo_url";
    //表row id
    public static final String TAB_ROW_ID_1 = "_id";
    public static final String TAB_TYPE = "type";
    public static final String TAB_USER_ID = "user_id";
    public static final String TAB_CONTENT = "content";
    public static final String TAB_CTIME = "ctime";
    //是否加V认证
    public static final String TAB_VERIFIED = "verified";
    /**
     * chick_action and title are added as a pair to chat_list and photo_list tables stored below
     * version 9.
     */
    public static final String TAB_CHICK_ACTION = "chick_action";
    public static final String TAB_TITLE = "title";
    /**
     * chat_type is added below version 10 and extra below 11. Both are plain VARCHAR with no
     * default, so they read as null in rows that already existed.
     */
    public static final String TAB_CHAT_TYPE = "chat_type";
    public static final String TAB_EXTRA = "extra";
    public static final String TAB_LINK_URL = "link_url";
    /**
     * system_push_notice is added with the default "yes", so rows from before version 15 read
     * "yes" rather than null.
     */
    public static final String TAB_SYSTEM_PUSH_NOTICE = "system_push_notice";
    public static final String TAB_MESSAGE_TYPE = "message_type";
    public static final String TAB_CID = "cid";
    /**
     * Added to chat_list and photo_list tables stored below version 17, which is the current
     * DB_VERSION.
     */
    public static final String TAB_ART_MEDAL_LIST = "art_medal_list";
    /**
     * An int column with default 0, added to chat_list and photo_list tables upgraded from version
     * 2 or 3, so older rows count 0 unread.
     */
    public static final String TAB_UNREAD_MSG_COUNT = "unread_msg_count";
    //表row id
    public static final String TAB_ROW_ID_2 = "_id";
    /**
     * Column names of CommonConfigStore's common_config table, whose lookups are built as TAB_KEY
     * + " = ?". They must match the key and value columns in CREATE_TABLE_SUFFIX.
     */
    public static final String TAB_KEY = "key";
    public static final String TAB_VALUE = "value";
    public static final String TAB_CONFIG = "config";
    public static final String TAB_CONTENT_2 = "content";
    //表row id
    public static final String TAB_ROW_ID_4 = "_id";
    /**
     * Holds the same strings as TAB_KEY and TAB_VALUE, so either pair selects the same columns.
     */
    public static final String TAB_KEY_2 = "key";
    public static final String TAB_VALUE_2 = "value";
    //表row id
    public static final String TAB_ROW_ID_5 = "_id";
    //表row id
    public static final String TAB_ROW_ID_3 = "_id";
    public static final String COL_ID = "id";
    public static final String COL_ROW_ID = "_id";
    public static final String COL_SENDER = "sender";
    public static final String COL_RECEIVER = "receiver";
    //聊天内容
    public static final String COL_CONTENT = "content";
    //是否阅读过
    public static final String COL_IS_READ = "is_read";
    //产生的时间
    public static final String COL_CTIME = "ctime";
    public static final String COL_FRIEND_NAME = "friend_name";
    public static final String COL_FRIEND_URL = "friend_url";
    public static final String COL_PIC_URL = "pic_url";
    //发送状态
    public static final String COL_SEND_STATUS = "send_status";
    //预留
    public static final String COL_TEMP_1 = "temp_1";
    /**
     * temp_1 to temp_3 are added together with send_status (int default 0) to photo_msg_ tables
     * stored below version 6. A failure in any of the four drops that table.
     */
    public static final String COL_TEMP_2 = "temp_2";
    public static final String COL_TEMP_3 = "temp_3";
    public static final String COL_SID = "sid";
    public static final String COL_CID = "cid";
    //消息类型
    public static final String COL_MESSAGE_TYPE = "message_type";
    public static final String COL_CHICK_ACTION = "chick_action";
    public static final String COL_TITLE = "title";
    /**
     * Added as int default 0 to chat_list tables upgraded from version 2, 3 or 4.
     */
    public static final String COL_IS_FRIEND_LIMIT = "is_friend_limit";
    public static final String COL_SYSTEM_PUSH_NOTICE = "system_push_notice";
    public static final String COL_FRIEND = "friend";
    public static final String COL_USER = "user";
    //跳转URL
    public static final String COL_LINK_URL = "link_url";
    /**
     * Added only to the table named exactly photo_list, when the stored version is below 8.
     */
    public static final String COL_FRIEND_REMARK = "friend_remark";
    /**
     * Added to photo_msg_ tables stored below version 14.
     */
    public static final String COL_SHARE_EXTRA = "share_extra";


    public static final String COL2_ID = "id";
    public static final String COL2_SID = "sid";
    public static final String COL2_NAME = "name";
    public static final String COL2_SENDER_ID = "sender_id";


    public static final String COL2_SENDER = "sender";
    public static final String COL2_SENDER_NAME = "sender_name";
    public static final String COL2_PIC_X = "pic_x";
    public static final String COL2_PIC_Y = "pic_y";
    public static final String COL2_PIC_URL = "pic_url";
    public static final String COL2_SENDER_AVATAR = "sender_avatar";
    public static final String COL2_SENDER_VERIFIED = "sender_verified";
    //是否阅读过
    public static final String COL2_IS_READ = "is_read";
    public static final String COL2_PID = "pid";
    public static final String COL2_ID_2 = "id";
    public static final String COL2_ROW_ID = "_id";
    public static final String COL2_PHOTO_MSG_ID = "photo_msg_id";
    public static final String COL2_SERVER_ID = "server_id";
}
