package com.quaronia.main.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.main.helpers.db.SocketDbManager;

/**
 * Singleton access to the chat_draft table in the socket database. Each save replaces the user's
 * previous draft, so there is at most one row per user id.
 */
public class ChatDraftDao {
    private final static String tableName = "chat_draft";

    private static ChatDraftDao instance;

    private ChatDraftDao() {
    }

    private String getTableName() {
        return tableName;
    }

    public static synchronized ChatDraftDao getInstance() {
        if (instance == null) {
            instance = new ChatDraftDao();
        }
        return instance;
    }


    /**
     * Returns the new row id, or 0 when userId is not positive, the draft is null or empty, or
     * database is null. An empty draft leaves any stored draft in place; deleteByUserId clears it.
     */
    private long insertDraft(long userId, String draft, SQLiteDatabase database) throws Exception {
        if (userId <= 0 || TextUtils.isEmpty(draft)) {
            return 0;
        }

        // The table has no unique constraint on user_id, so this delete keeps one row per user.
        // Without it, getDraft could return an older row.
        if (hasDraft(userId)) {
            deleteByUserId(userId);
        }

        if (database != null) {
            ContentValues cv = new ContentValues();
            cv.put("user_id", userId);
            cv.put("content", draft);

            return database.insert(getTableName(), null, cv);
        }
        return 0;
    }


    /**
     * delete
     */
    public synchronized boolean deleteByUserId(long userId) {
        // True only when at least one row was removed. A missing database or any error gives
        // false.
        SQLiteDatabase database = SocketDbManager.getSocketDatabase();
        if (database != null) {
            try {
                int nDelete = database.delete(getTableName(), "user_id = ?",
                        new String[]{String.valueOf(userId)});
                return nDelete != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * 根据用户id获取草稿
     */
    public String getDraft(long userId) {
        // Stays empty when there is no database, no matching row, or the query fails.
        String draft = "";
        Cursor cursor = null;
        try {
            SQLiteDatabase database = SocketDbManager.getSocketDatabase();
            if (database == null) {
                return draft;
            }

            cursor = database.rawQuery(
                    "select * from " + getTableName() + " WHERE user_id=?", new String[]{String.valueOf(userId)});
            if (cursor != null && cursor.moveToFirst()) {
                draft = cursor.getString(cursor.getColumnIndex("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }
        return draft;
    }


    public synchronized void saveDraft(long userId, String draft) {
        // The table is created on every save so the first save on a new database works. Insert
        // errors are not reported to the caller.
        createTable(getTableName());
        SQLiteDatabase database = SocketDbManager.getSocketDatabase();
        try {
            insertDraft(userId, draft, database);
        } catch (Exception e) {
        }
    }

    /**
     * 判断草稿是否存在
     */
    public boolean hasDraft(long userId) {
        boolean bRet = false;
        SQLiteDatabase database = SocketDbManager.getSocketDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery(
                        "select * from " + getTableName() + " WHERE user_id=?", new String[]{String.valueOf(userId)});
                if (cursor != null && cursor.moveToFirst()) {
                    bRet = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(cursor);
            }
        }
        return bRet;
    }

    /**
     * IF NOT EXISTS makes this safe to repeat. Returns false when there is no database or execSQL
     * fails.
     */
    public boolean createTable(String tableName) {
        SQLiteDatabase database = SocketDbManager.getSocketDatabase();
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName +
                "(_id INTEGER primary key autoincrement, " +
                "user_id long, " +
                "content text);";

        if (database != null) {
            try {
                database.execSQL(sql);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }
}
