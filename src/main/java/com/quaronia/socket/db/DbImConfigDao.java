/*
 * Stores configuration strings as rows of the chat_im_configs table in the current user's
 * database, obtained from NiceImDatabaseManager. insertMsgs creates the table if needed and
 * appends one row per non-empty string. deleteMsg removes rows whose config equals a value, and
 * getContent returns the config of the first row the query yields. Without a database, deleteMsg
 * and onNewTableCreated return false, insertMsgs does nothing, and getContent returns an empty
 * string.
 */
package com.quaronia.socket.db;

import com.quaronia.utils.CloseUtil;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.List;

public class DbImConfigDao {

    private static DbImConfigDao instance = null;

    private DbImConfigDao() {

    }

    public static synchronized DbImConfigDao getInstance() {

        if (instance == null) {
            instance = new DbImConfigDao();
        }

        return instance;
    }

    /**
     * The table name is joined into the SQL text, so callers pass fixed names such as
     * chat_im_configs. Returns true whenever execSQL succeeds, which includes the case where the
     * table already exists.
     */
    public boolean onNewTableCreated(String tableName) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        String CREATE_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS " + tableName +
                "("
                + "_id INTEGER primary key autoincrement, "
                + "config" + " text"
                + ");";
        if (db != null) {
            try {
                db.execSQL(CREATE_CHAT_TABLE);
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true when at least one row matched; all rows holding the same value are deleted. It
     * does not create the table, so a delete before any insert throws inside the try and returns
     * false.
     */
    public synchronized boolean deleteMsg(String chatTag) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        if (db != null) {
            try {
                return db.delete("chat_im_configs", "config" + " = ?", new String[] {
                        String.valueOf(chatTag)
                }) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Appends rather than replaces, so inserting the same string twice creates two rows. Empty or
     * null entries are skipped. An exception stops the remaining entries but keeps the rows
     * already inserted.
     */
    public synchronized void insertMsgs(List<String> dataList) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        onNewTableCreated("chat_im_configs");
        try {
            for (String data : dataList) {
                if (!TextUtils.isEmpty(data) && db != null) {
                    ContentValues values = new ContentValues();
                    values.put("config", data);
                    db.insert("chat_im_configs", null, values);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No ORDER BY is given, so SQLite decides which row comes first. An empty table, a missing
     * table or no database all yield the empty string.
     */
    public String getContent() {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        if (db != null) {
            Cursor cursor = null;
            try {
                final String sql = "select * from chat_im_configs";

                cursor = db.rawQuery(sql, new String[]{});

                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(NiceSQLiteField.INDEX_IM_CONFIG_CONTENT));
                }
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                CloseUtil.close(cursor);
            }

        }

        return "";
    }
}
