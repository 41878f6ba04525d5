/*
 * Key-value settings store on the nice_local_setting table of the current user's database, with
 * column names from NiceSQLiteField. insertMsgs keeps one row per key by deleting existing rows
 * for that key before inserting. getContent returns the stored value or the caller's default. The
 * write methods synchronize on the singleton, so a delete and its following insert are not
 * interleaved with another write through this class.
 */
package com.quaronia.socket.db;

import com.quaronia.utils.CloseUtil;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import unnamed.Logger;

/**
 * 存放key value本地设置
 */
public class DbLocalSettingDao {

    private static DbLocalSettingDao instance = null;

    private DbLocalSettingDao() {
    }

    public static synchronized DbLocalSettingDao getInstance() {

        if (instance == null) {
            instance = new DbLocalSettingDao();
        }

        return instance;
    }

    /**
     * Unlike the config table helper, this also checks that the database is open, and it reports
     * failures through Logger as well as printing the stack trace.
     */
    public boolean onNewTableCreated(String tableName) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + tableName +
                "("
                + NiceSQLiteField.INDEX_SETTING_ID + " INTEGER primary key autoincrement, "
                + NiceSQLiteField.INDEX_SETTING_KEY + " text, "
                + NiceSQLiteField.INDEX_SETTING_VALUE + " text"
                + ");";
        if (db != null && db.isOpen()) {
            try {
                db.execSQL(CREATE_TABLE);
                return true;
            } catch (Exception e) {
                Logger.logException(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Removes every row whose key equals entityTag and returns true if any row was removed.
     * Returns false when there is no database or the delete throws.
     */
    public synchronized boolean deleteMsg(String entityTag) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        if (db != null) {
            try {
                return db.delete("nice_local_setting", NiceSQLiteField.INDEX_SETTING_KEY + " = ?", new String[] {
                        String.valueOf(entityTag)
                }) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Example: insertMsgs("a", "1") followed by insertMsgs("a", "2") leaves the single row a=2. An
     * empty or null key writes nothing, and a null value is stored as SQL NULL.
     */
    public synchronized void insertMsgs(String setkey, String setValue) {
        // The table is created first so the delete and insert below do not fail on a fresh
        // database.
        onNewTableCreated("nice_local_setting");
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        try {
            if (!TextUtils.isEmpty(setkey)) {
                // deleteMsg is also synchronized on this object. Java monitors are reentrant, so
                // calling it while already holding the lock does not block.
                deleteMsg(setkey);
                if (db != null) {
                    ContentValues values = new ContentValues();
                    values.put(NiceSQLiteField.INDEX_SETTING_KEY, setkey);
                    values.put(NiceSQLiteField.INDEX_SETTING_VALUE, setValue);
                    db.insert("nice_local_setting", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is bound as a parameter rather than spliced into the SQL. If several rows share the
     * key, the first one the cursor returns wins. No match, a failed query or no database returns
     * def.
     */
    public String getContent(String key, String def) {
        SQLiteDatabase db = NiceImDatabaseManager.getImDataBase();
        if (db != null) {
            Cursor cursor = null;
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("select * from ").append("nice_local_setting");
                sb.append(" WHERE ");
                sb.append(NiceSQLiteField.INDEX_SETTING_KEY + "=?");

                cursor = db.rawQuery(sb.toString(), new String[] {
                        key
                });
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(NiceSQLiteField.INDEX_SETTING_VALUE));
                }
            } catch (SQLiteException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                CloseUtil.close(cursor);
            }
        }

        return def;
    }
}
