/*
 * Stores and queries chat messages in per-conversation SQLite tables from SocketDbManager, reached
 * through one lazily created shared instance. Table names are joined straight into the SQL text,
 * so callers pass a name such as getChatTag builds. saveMessages creates the table first and then
 * inserts each message, skipping any with a non-positive id or cid and any whose id hasMessage
 * already finds. Most methods fetch the database themselves and, when it is null or a query
 * throws, print or swallow the error and return 0, false or an empty list.
 */
package com.quaronia.main.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.helpers.db.SocketDbManager;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDb {
    private static final int DEFAULT_LIMIT = 10;

    private static ChatMessageDb instance;

    /**
     * Synchronized so that two threads calling this for the first time still share one instance.
     */
    public static synchronized ChatMessageDb getInstance() {
        if (instance == null) {
            instance = new ChatMessageDb();
        }
        return instance;
    }

    private ChatMessageDb() {
    }

    /**
     * Reads every row and takes the id of whichever row the cursor yields first; there is no ORDER
     * BY. It gives 0 when there is no database, the table is empty, or the query fails.
     */
    private long getFirstId(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return 0;
        }
        Cursor cursor = null;
        long id = 0;
        try {
            cursor = db.rawQuery("select * from " + tableName, new String[]{});
            if (null != cursor && cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return id;
    }

    /**
     * Counts by loading all rows into a cursor. For example, a table with 3 rows gives 3, and an
     * empty or missing table gives 0.
     */
    private int getRowCount(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return 0;
        }
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + tableName, new String[]{});
            if (null != cursor && cursor.moveToFirst()) {
                count = cursor.getCount();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return count;
    }

    /**
     * Skips messages that are null or have an id or cid of 0 or less, and also skips ids already
     * stored. The friend id goes to sender_id and the sender id to sender, the same mapping
     * getMessagesByPhotoMsgId reads back. sender_verified is not written. An exception thrown from
     * here ends the loop in saveMessages.
     */
    private void insertMessage(ChatMsgData.ChatTag msg, String tableName, long photoMsgId, SQLiteDatabase db) throws Exception {
        if (null == msg || msg.getId() <= 0 || msg.getCid() <= 0) {
            return;
        }

        // Duplicates are judged by the message id column, not by the autoincrement _id, because
        // createTable puts no unique constraint on id.
        if (hasMessage(tableName, msg)) {
            return;
        }

        ContentValues cv = null;
        if (null != db) {
            cv = new ContentValues();
            cv.put("id", msg.getId());
            cv.put("cid", msg.getCid());
            cv.put("sid", msg.getSid());
            cv.put("pic_x", msg.getPicX());
            cv.put("pic_y", msg.getPicY());
            cv.put("pic_url", msg.getPicUri());
            cv.put("sender_id", msg.getFriendId());
            cv.put("sender", msg.getSenderId());
            cv.put("content", msg.getContent());
            cv.put("is_read", msg.getIsRead());
            cv.put("ctime", msg.getCTime());
            cv.put("sender_name", msg.getFriendName());
            cv.put("sender_avatar", msg.getFriendUrl());
            cv.put("server_id", msg.getServerId());
            cv.put("photo_msg_id", photoMsgId);
            db.insert(tableName, null, cv);
        }
    }

    /**
     * Deletes by the message id column. It returns true when at least one row was removed, and
     * false when there is no database, no row matches, or the delete throws.
     */
    public synchronized boolean deleteById(String tableName, long id) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return false;
        }
        int result = 0;
        try {
            result = db.delete(tableName, "id = ?", new String[]{
                    String.valueOf(id)
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result != 0;
    }

    /**
     * Not synchronized, unlike most of the writing methods. The statement has no IF EXISTS, so
     * dropping a missing table throws an SQLiteException, which is printed and ignored.
     */
    public void dropTable(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        String sql = "drop table " + tableName;
        if (db != null) {
            try {
                db.execSQL(sql);
            } catch (SQLiteException sqliteEx) {
                sqliteEx.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * MAX over an empty table still returns one row holding NULL, which getInt reads as 0. Errors
     * are swallowed without printing, so a missing table also gives 0.
     */
    public synchronized int getMaxCtime(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return 0;
        }
        Cursor cursor = null;
        int max = 0;
        try {
            cursor = db.query(tableName, new String[]{"MAX(ctime)"}, null, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                max = cursor.getInt(0);
            }
        } catch (SQLiteException e) {
        } catch (Exception e) {
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return max;
    }

    /**
     * Gives 0 for an empty or missing table, as getMaxCtime does, and swallows errors silently.
     */
    public synchronized long getMaxId(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return 0;
        }
        Cursor cursor = null;
        long max = 0;
        try {
            cursor = db.query(tableName, new String[]{"MAX(id)"}, null, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                max = cursor.getLong(0);
            }
        } catch (SQLiteException e) {
        } catch (Exception e) {
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return max;
    }

    /**
     * Gives 0 for an empty table, because MIN yields NULL, and also when there is no database or
     * the query fails.
     */
    public synchronized long getMinId(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return 0;
        }
        Cursor cursor = null;
        long min = 0;
        try {
            cursor = db.query(tableName, new String[]{"MIN(id)"}, null, null, null, null, null);
            if (null != cursor && cursor.moveToNext()) {
                min = cursor.getLong(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return min;
    }

    /**
     * Returns the rows saved under photoMsgId, in ascending message id order, mapped back onto
     * ChatTag objects. The list is never null. If reading fails partway, it holds the messages
     * read before the error.
     */
    public List<ChatMsgData.ChatTag> getMessagesByPhotoMsgId(String tableName, long photoMsgId) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        List<ChatMsgData.ChatTag> list = new ArrayList<>();
        if (null == db) {
            return list;
        }

        Cursor cursor = null;
        try {
            // The table name is concatenated into the query, while photoMsgId is bound as a
            // parameter.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE  ( photo_msg_id=? ) ORDER BY id ASC", new String[]{String.valueOf(photoMsgId)});
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    ChatMsgData.ChatTag msg = new ChatMsgData.ChatTag();
                    msg.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    msg.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
                    msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    msg.setCTime(cursor.getInt(cursor.getColumnIndex("ctime")));
                    msg.setIsRead(cursor.getInt(cursor.getColumnIndex("is_read")));
                    msg.setPicX(cursor.getDouble(cursor.getColumnIndex("pic_x")));
                    msg.setPicY(cursor.getDouble(cursor.getColumnIndex("pic_y")));
                    msg.setPicUri(cursor.getString(cursor.getColumnIndex("pic_url")));
                    msg.setFriendId(cursor.getInt(cursor.getColumnIndex("sender_id")));
                    msg.setFriendName(cursor.getString(cursor.getColumnIndex("sender_name")));
                    msg.setFriendUrl(cursor.getString(cursor.getColumnIndex("sender_avatar")));
                    msg.setFriendVerified(cursor.getString(cursor.getColumnIndex("sender_verified")));
                    msg.setServerId(cursor.getLong(cursor.getColumnIndex("server_id")));
                    msg.setSid(cursor.getLong(cursor.getColumnIndex("sid")));
                    msg.setSenderId(cursor.getLong(cursor.getColumnIndex("sender")));
                    list.add(msg);
                }
            }
        } catch (SQLiteException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return list;
    }

    /**
     * Counts only rows whose is_read is 0. Rows that markAllRead set to 1 are not counted.
     */
    public int getUnreadCount(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (db == null) {
            return 0;
        }
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery("select count(*) from " + tableName + " WHERE  ( is_read=? )", new String[]{String.valueOf(0)});
            if (null != cursor && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return count;
    }

    /**
     * The table is created even when messages is null, so a later query on it finds the table. The
     * inserts run outside a transaction: if one throws, the messages inserted before it stay saved
     * and the rest are skipped.
     */
    public synchronized void saveMessages(List<ChatMsgData.ChatTag> messages, long photoMsgId, String tableName) {
        createTable(tableName);

        if (null == messages) return;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        try {
            for (ChatMsgData.ChatTag msg : messages) {
                insertMessage(msg, tableName, photoMsgId, db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any row has msg's id. A null msg throws inside the try, and that exception
     * is caught, so the result is false.
     */
    public boolean hasMessage(String tableName, ChatMsgData.ChatTag msg) {
        boolean has = false;
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        if (null == db) {
            return has;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + tableName + " WHERE id=?", new String[]{String
                    .valueOf(msg
                            .getId())});
            if (null != cursor && cursor.moveToFirst()) {
                has = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return has;
    }

    /**
     * The update has no WHERE clause, so it sets is_read to 1 on every row of the table.
     */
    public synchronized void markAllRead(String tableName) {
        try {
            SQLiteDatabase db = SocketDbManager.getSocketDatabase();
            if (db != null) {
                ContentValues cv = new ContentValues();
                cv.put("is_read", 1);
                db.update(tableName, cv, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a table name from a conversation id; for example, cid 42 gives "chat_tag_42".
     */
    public String getChatTag(long cid) {
        return "chat_tag_" + cid;
    }

    /**
     * Returns true whenever the statement runs, including when the table already exists. It
     * returns false when there is no database or the SQL fails. _id is the row key, while the
     * message id is an ordinary column.
     */
    public boolean createTable(String tableName) {
        SQLiteDatabase db = SocketDbManager.getSocketDatabase();
        String query = "CREATE TABLE IF NOT EXISTS " + tableName +
                "(_id INTEGER primary key autoincrement, id long, cid long, sid long, pic_x double, pic_y double," +
                "pic_url text, sender long, sender_id int, content text, is_read int, sender_name text, sender_avatar text, sender_verified text, " +
                "server_id long, photo_msg_id long," +
                "ctime int);";
        if (db != null) {
            try {
                db.execSQL(query);
                return true;
            } catch (SQLException e) {
                return false;
            }
        }

        return false;
    }
}
