package com.quaronia.main.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.CloseUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.helpers.db.SocketDbManager;
import com.quaronia.utils.KLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton access to the chat list, stored in table photo_list of the socket database. It keeps
 * one row per chat id (cid).
 */
public class ChatListDao {

    private static ChatListDao instance;
    /**
     * 数据库锁最大尝试次数
     */
    private static final int MAX_LOCK_RETRIES = 10;
    /**
     * 每次重新获取数据库间隔时间
     */
    private static final int LOCK_WAIT_MS = 20;
    private KLog logger = new KLog(this);

    private static final String TABLE_NAME = "photo_list";
    private static final String TAG = "DbPhotoListDao";

    private ChatListDao() {
    }

    /**
     * Polls the lock at most MAX_LOCK_RETRIES times, LOCK_WAIT_MS apart, so it sleeps at most 10 ×
     * 20 ms = 200 ms before throwing. An interrupt ends the wait without throwing, and the caller
     * goes on. The lock check includes the current thread, so a caller that holds the lock itself
     * always waits the full time and then gets the exception.
     */
    private void waitForUnlock(SQLiteDatabase socketDb)
            throws Exception {
        touch();
        // 当前重试次数, local so each call counts only its own waits
        int lockRetryCount = 0;
        try {
            // 检查数据库是否被锁
            while (isDatabaseLocked(socketDb) && lockRetryCount < MAX_LOCK_RETRIES) {
                Thread.sleep(LOCK_WAIT_MS);
                lockRetryCount++;
            }
            // 数据库被锁，抛异常
            if (lockRetryCount >= MAX_LOCK_RETRIES) {
                throw new Exception("db locked.");
            }
        } catch (InterruptedException e) {
            logger.e(e);
        }
    }

    public static synchronized ChatListDao getInstance() {
        if (instance == null) {
            instance = new ChatListDao();
        }
        return instance;
    }

    /**
     * Counts by loading every row. Returns 0 for a missing database, an empty table, or an error.
     */
    private int getCount() {
        int count = 0;
        SQLiteDatabase database = SocketDbManager.getSocketDatabase();
        if (database == null) {
            return count;
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select * from " + getTableName(), new String[0]);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return count;
    }


    /**
     * Replaces the row for data's cid. Null data or a cid that is not positive is ignored. If the
     * database stays locked, it returns without writing.
     */
    private void insertRow(ChatListData data, SQLiteDatabase socketDb) throws Exception {
        if (data == null || data.getCid() <= 0) {
            return;
        }
        touch();
        try {
            waitForUnlock(socketDb);
        } catch (Exception e) {
            logger.e(e);
            return;
        }
        // The table has no unique constraint on cid, so delete-then-insert keeps one row per chat.
        // deleteByChatId gets its own handle from SocketDbManager rather than using socketDb.
        if (existsByChatId(data.getCid(), socketDb)) {
            deleteByChatId(data.getCid());
        }

        if (socketDb != null) {
            ContentValues cv = new ContentValues();
            cv.put("id", data.getId());
            cv.put("cid", data.getCid());
            cv.put("sid", data.getSid());
            cv.put("user", data.getUserId());
            cv.put("friend", data.getFriendId());
            cv.put("sender", data.getSenderId());
            cv.put("receiver", data.getReceiverId());
            cv.put("content", data.getContent());
            cv.put("is_read", data.getRead());
            cv.put("pic_url", data.getPicUrl());
            cv.put("friend_name", data.getName());
            cv.put("friend_remark", data.getRemarkName());
            cv.put("friend_url", data.getAvatar());
            cv.put("type", data.getType());
            cv.put("ctime", data.getCreateTime());
            cv.put("verified", data.getIsVerified());
            cv.put("unread_msg_count", data.getUnreadMsgCount());
            cv.put("is_friend_limit", data.getLimit());
            cv.put("chick_action", data.getShareUrl());
            cv.put("title", data.getShareName());
            cv.put("chat_type", data.getChatType());
            // Stored as text "yes" or "no". Readers compare with "yes" ignoring case, and the
            // column default is "yes".
            cv.put("system_push_notice", data.isSystemPushNotice() ? "yes" : "no");
            cv.put("message_type", data.getMessageType());
            cv.put("link_url", data.getLinkUrl());
            // The whole object is also kept as JSON in extra and read back through setExtraInfo.
            cv.put("extra", data.toJson().toString());
            // art_medal_list stays null when the list is null or empty. If serialization fails,
            // the row is still inserted without it.
            ArrayList<ArtMedalItem> mArtMedalList = data.getArtMedalList();
            if (mArtMedalList != null && !mArtMedalList.isEmpty()) {
                try {
                    cv.put("art_medal_list", LoganSquare.serialize(mArtMedalList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // insert returns -1 on failure; that is only logged here.
            long rowId = socketDb.insert(getTableName(), null, cv);
            logger.i("insert " + rowId + "com/quaronia/socket/message");
        }
    }

    /**
     * True if any row has this cid. A null database or an error gives false.
     */
    private boolean existsByChatId(long chatId, SQLiteDatabase socketDb) {
        boolean bRet = false;
        if (socketDb != null) {
            Cursor cursor = null;
            try {
                cursor = socketDb.rawQuery(
                        "select * from " + getTableName() + " WHERE cid=?", new String[]{String.valueOf(chatId)});
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    return true;
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }
        return bRet;
    }


    /**
     * delete
     */
    public synchronized boolean deleteByChatId(long chatId) {
        touch();
        logger.i("delete Msg Data .....");
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        if (socketDb != null) {
            try {
                int nDelete = socketDb.delete(getTableName(), "cid = ?",
                        new String[]{String.valueOf(chatId)});
                return nDelete != 0;
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 根据friendid查找chatid
     */
    public long getChatIdByFriend(long friendid) {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        if (socketDb != null) {
            Cursor cursor = null;
            try {
                cursor = socketDb.rawQuery(
                        "select * from " + getTableName() + " WHERE friend=?", new String[]{String.valueOf(friendid)});
                if (cursor != null && !cursor.isClosed()) {
                    if (cursor.moveToNext()) {
                        return cursor.getLong(cursor.getColumnIndex("cid"));
                    }
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }
        return 0L;
    }

    @WorkerThread
    public long getMaxId() {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        long maxId = 0l;
        if (socketDb != null) {
            Cursor cursor = null;
            try {
                cursor = socketDb.query(getTableName(), new String[]{"MAX(id)"}, null, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    maxId = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }

        }
        return maxId;
    }

    /**
     * 根据chatId查找消息体
     */
    public synchronized ChatListData getByChatId(long chatId) {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        ChatListData chatListData = new ChatListData();
        if (socketDb != null) {
            Cursor cursor = null;
            try {
                cursor = socketDb.rawQuery("select * from "
                        + getTableName() + " WHERE cid = " + chatId, null);
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        chatListData.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        chatListData.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
                        chatListData.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        chatListData.setUserId(cursor.getInt(cursor.getColumnIndex("user")));
                        chatListData.setFriendId(cursor.getInt(cursor.getColumnIndex("friend")));
                        chatListData.setSenderId(cursor.getInt(cursor.getColumnIndex("sender")));
                        chatListData.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver")));
                        chatListData.setContent(cursor.getString(cursor.getColumnIndex("content")));
                        chatListData.setRead(cursor.getInt(cursor.getColumnIndex("is_read")));
                        chatListData.setCreateTime(cursor.getInt(cursor.getColumnIndex("ctime")));
                        chatListData.setType(cursor.getString(cursor.getColumnIndex("type")));
                        chatListData.setName(cursor.getString(cursor.getColumnIndex("friend_name")));
                        chatListData.setAvatar(cursor.getString(cursor.getColumnIndex("friend_url")));
                        chatListData.setSid(cursor.getLong(cursor.getColumnIndex("sid")));
                        chatListData.setIsVerified(cursor.getString(cursor.getColumnIndex("verified")));
                        chatListData.setUnreadMsgCount(cursor.getInt(cursor.getColumnIndex("unread_msg_count")));
                        chatListData.setLimit(cursor.getInt(cursor.getColumnIndex("is_friend_limit")));
                        chatListData.setRemarkName(cursor.getString(cursor.getColumnIndex("friend_remark")));
                        chatListData.setShareUrl(cursor.getString(cursor.getColumnIndex("chick_action")));
                        chatListData.setShareName(cursor.getString(cursor.getColumnIndex("title")));
                        chatListData.setChatType(cursor.getInt(cursor.getColumnIndex("chat_type")));
                        chatListData.setSystemPushNotice("yes".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("system_push_notice"))));
                        chatListData.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
                        chatListData.setLinkUrl(cursor.getString(cursor.getColumnIndex("link_url")));
                        chatListData.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra")));
                        chatListData.parseArtMedalList(cursor.getString(cursor.getColumnIndex("art_medal_list")));
                    }
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }

        return chatListData;
    }


    /**
     * 所有未读消息数
     */
    public int getUnreadCount() {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        int unreadCount = 0;
        if (socketDb == null) {
            return unreadCount;
        }

        Cursor cursor = null;
        try {
            cursor = socketDb.rawQuery(
                    "select sum(unread_msg_count) from " + getTableName() + " WHERE  ( is_read=? )",
                    new String[]{String.valueOf(0)}
            );
            if (cursor != null && cursor.moveToNext()) {
                unreadCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }

        return unreadCount;
    }

    /**
     * 开启推送通知的会话的未读消息数
     */
    public int getSystemPushUnreadCount() {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        int unreadCount = 0;
        if (socketDb == null) {
            return unreadCount;
        }

        Cursor cursor = null;
        try {
            cursor = socketDb.rawQuery(
                    "select sum(unread_msg_count) from " + getTableName() + " WHERE  ( is_read=? and system_push_notice=? ) ",
                    new String[]{String.valueOf(0), "yes"}
            );
            if (cursor != null && cursor.moveToNext()) {
                unreadCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }

        return unreadCount;
    }

    public synchronized void saveChat(ChatListData chat) {
        // The table is created first so that saving into a new database works.
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        createTable(getTableName(), socketDb);
        try {
            insertRow(chat, socketDb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for the lock once before the loop, and insertRow waits again for each row. An
     * exception stops the loop, but rows already inserted stay because there is no transaction. A
     * null list is caught and logged.
     */
    public synchronized void saveAll(List<ChatListData> chatlist) {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        createTable(getTableName(), socketDb);
        try {
            waitForUnlock(socketDb);
        } catch (Exception e) {
            logger.e(e);
            return;
        }
        try {
            for (ChatListData data : chatlist) {
                insertRow(data, socketDb);
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        }
    }

    public boolean hasChat(long chatid) {
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        return existsByChatId(chatid, socketDb);
    }

    /**
     * Sets is_read = 1 on every row but leaves unread_msg_count unchanged. getUnreadCount still
     * drops these rows because it filters on is_read = 0.
     */
    public synchronized void markAllRead() {
        try {
            SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
            if (socketDb != null) {
                ContentValues values = new ContentValues();
                values.put("is_read", 1);
                socketDb.update(getTableName(), values, null, null);
            }
        } catch (Exception e) {
            logger.e(e);
            e.printStackTrace();
        }
    }

    /**
     * Because of IF NOT EXISTS, columns added to this statement are never applied to a table that
     * already exists. The column names must match the keys used in insertRow and the readers.
     */
    public boolean createTable(String tableName, SQLiteDatabase socketDb) {
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id long, " +
                "cid long, " +
                "sid long, " +
                "user int, " +
                "friend int, " +
                "sender int, " +
                "receiver int, " +
                "content text, " +
                "is_read int, " +
                "pic_url text, " +
                "friend_name text, " +
                "friend_remark text, " +
                "friend_url text, " +
                "is_friend_limit int, " +
                "type text, " +
                "verified text, " +
                "chick_action text, " +
                "title text, " +
                "unread_msg_count int, " +
                "chat_type int, " +
                "system_push_notice text default \"yes\", " +
                "message_type text, " +
                "link_url text, " +
                "extra text, " +
                "ctime int, " +
                "art_medal_list text" +
                ");";
        if (socketDb != null) {
            try {
                socketDb.execSQL(sql);
            } catch (SQLException e) {
                logger.e(e);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears both is_read and unread_msg_count for the chat. Returns the number of rows updated,
     * which is 0 when the cid is unknown or an error occurs.
     */
    public synchronized int markChatRead(long chatId) {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        int nRet = 0;
        if (socketDb != null) {
            try {
                if (existsByChatId(chatId, socketDb)) {
                    ContentValues values = new ContentValues();
                    values.put("is_read", 1);
                    values.put("unread_msg_count", 0);
                    nRet = socketDb.update(getTableName(), values,
                            "cid=?", new String[]{String.valueOf(chatId)});
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            }
        }
        return nRet;
    }

    /**
     * Stores "yes" or "no" to match what the readers and getSystemPushUnreadCount expect. Returns
     * the number of rows updated, which is 0 when the cid is unknown.
     */
    public synchronized int updateSystemPushNotice(long chatId, boolean systemPushNotice) {
        touch();
        SQLiteDatabase socketDb = SocketDbManager.getSocketDatabase();
        int nRet = 0;
        if (socketDb != null) {
            try {
                if (existsByChatId(chatId, socketDb)) {
                    ContentValues values = new ContentValues();
                    values.put("system_push_notice", systemPushNotice ? "yes" : "no");
                    nRet = socketDb.update(getTableName(), values,
                            "cid=?", new String[]{String.valueOf(chatId)});
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            }
        }
        return nRet;
    }


    /**
     * Has no body, so calls to it have no effect.
     */
    private static void touch() {
    }

    private static String getTableName() {
        return TABLE_NAME;
    }

    private boolean isDatabaseLocked(SQLiteDatabase socketDb) {
        // A lock held by the current thread counts as locked too. This means waitForUnlock cannot
        // pass while its own caller holds the lock.
        return socketDb.isDbLockedByCurrentThread() || socketDb.isDbLockedByOtherThreads();
    }


    /**
     * Builds a Flowable that runs the query on each subscribe, not when this method is called. The
     * synchronized keyword only guards building it. LIMIT offset, pageSize skips offset rows: for
     * example, offset 20 and pageSize 20 give rows 21 to 40. With orderByUnread, sorting is by
     * unread_msg_count descending, then ctime descending. BUFFER keeps every row queued when
     * downstream is slow.
     */
    public synchronized Flowable<ChatListData> queryChatListPage(final int offset, final int pageSize, final boolean orderByUnread) {
        return Flowable.create(new FlowableOnSubscribe<ChatListData>() {
            @Override
            public void subscribe(FlowableEmitter<ChatListData> emitter) throws Exception {
                ChatListDao.this.logger.i("get Msg Data .....");
                SQLiteDatabase database = SocketDbManager.getSocketDatabase();
                if (database == null) {
                    // A missing database ends the stream with an error instead of completing it
                    // empty.
                    emitter.onError(new Exception("error opening db"));
                    return;
                }
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(
                            orderByUnread ? String.format("SELECT * FROM %s ORDER BY %s DESC , %s DESC LIMIT %s, %s", getTableName(), "unread_msg_count", "ctime", offset, pageSize) :
                                    String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %s, %s", getTableName(), "ctime", offset, pageSize)
                            , null);
                    if (cursor != null && !cursor.isClosed()) {
                        while (cursor.moveToNext()) {
                            ChatListData data = new ChatListData();
                            data.setId(cursor.getLong(cursor.getColumnIndex("id")));
                            data.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
                            data.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                            data.setUserId(cursor.getInt(cursor.getColumnIndex("user")));
                            data.setFriendId(cursor.getInt(cursor.getColumnIndex("friend")));
                            data.setSenderId(cursor.getInt(cursor.getColumnIndex("sender")));
                            data.setReceiverId(cursor.getInt(cursor.getColumnIndex("receiver")));
                            data.setContent(cursor.getString(cursor.getColumnIndex("content")));
                            data.setRead(cursor.getInt(cursor.getColumnIndex("is_read")));
                            data.setCreateTime(cursor.getInt(cursor.getColumnIndex("ctime")));
                            data.setType(cursor.getString(cursor.getColumnIndex("type")));
                            data.setName(cursor.getString(cursor.getColumnIndex("friend_name")));
                            data.setAvatar(cursor.getString(cursor.getColumnIndex("friend_url")));
                            data.setSid(cursor.getLong(cursor.getColumnIndex("sid")));
                            data.setIsVerified(cursor.getString(cursor.getColumnIndex("verified")));
                            data.setUnreadMsgCount(cursor.getInt(cursor.getColumnIndex("unread_msg_count")));
                            data.setLimit(cursor.getInt(cursor.getColumnIndex("is_friend_limit")));
                            data.setRemarkName(cursor.getString(cursor.getColumnIndex("friend_remark")));
                            data.setShareUrl(cursor.getString(cursor.getColumnIndex("chick_action")));
                            data.setShareName(cursor.getString(cursor.getColumnIndex("title")));
                            data.setChatType(cursor.getInt(cursor.getColumnIndex("chat_type")));
                            data.setSystemPushNotice("yes".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("system_push_notice"))));
                            data.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
                            data.setLinkUrl(cursor.getString(cursor.getColumnIndex("link_url")));
                            data.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra")));
                            data.parseArtMedalList(cursor.getString(cursor.getColumnIndex("art_medal_list")));
                            emitter.onNext(data);
                        }
                        emitter.onComplete();
                    }
                } catch (Throwable t) {
                    ChatListDao.this.logger.e(t);
                    t.printStackTrace();
                    emitter.onError(t);
                } finally {
                    CloseUtils.closeIO(cursor);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
