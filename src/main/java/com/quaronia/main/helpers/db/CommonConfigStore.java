/*
 * Stores string values by key in the common_config table through SQLiteManager. getValue and
 * saveValue run on the caller's thread. The clear, delete and insert entry points post their
 * private worker-thread methods to Worker and return at once. Each method catches and prints its
 * own exceptions, and the keyed methods do nothing when given a null or empty key.
 */
package com.quaronia.main.helpers.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.utils.CloseUtil;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

public class CommonConfigStore {

    /**
     * Column list written after a table name in a CREATE TABLE statement. _id autoincrements, and
     * key has no unique constraint, so one key can sit in several rows.
     */
    public static final String CREATE_TABLE_SUFFIX = " (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "key VARCHAR," +
            "value VARCHAR" +
            ");";

    @WorkerThread
    private static void clearAll() {
        try {
            SQLiteManager.getInstance().delete("common_config", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    private static void deleteValue(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            String[] args = {key};
            SQLiteManager.getInstance().delete("common_config",
                    ChatDbColumns.TAB_KEY + " = ?",
                    args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    private static void insertValue(String key, String value) {
        try {
            ContentValues configContent;
            if (TextUtils.isEmpty(key)) {
                return;
            }
            configContent = new ContentValues();
            configContent.put(ChatDbColumns.TAB_KEY, key);
            configContent.put(ChatDbColumns.TAB_VALUE, value);
            // Inserts without looking for the key first, so calling this twice for one key leaves
            // two rows; upsertValue avoids that.
            SQLiteManager.getInstance().insert("common_config", configContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getValue(String key) {
        String value = "";
        Cursor cursorConfig = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                cursorConfig = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE " +
                        "key = ?", "common_config"), new String[]{key});
                // Keeps the value of the last matching row, so with duplicate keys the result is
                // whichever row the cursor gives last. With no match, the initial "" is returned.
                while (cursorConfig.moveToNext()) {
                    // A SQL NULL value comes back from getString as null, so callers can receive
                    // null as well as "".
                    value = cursorConfig.getString(cursorConfig.getColumnIndex(ChatDbColumns.TAB_VALUE));
                }
                return value;
            }
            // A null or empty key returns "" without a query, while errors fall through to the
            // final return.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        } finally {
            CloseUtil.close(cursorConfig);
        }
        return value;
    }

    // Updates the row when the key already exists, otherwise inserts it
    @WorkerThread
    private static void upsertValue(String key, String value) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            ContentValues configContent = new ContentValues();
            configContent.put(ChatDbColumns.TAB_KEY, key);
            configContent.put(ChatDbColumns.TAB_VALUE, value);

            String[] args = {key};
            // Counts the rows for the key first; with several matches, the update below rewrites
            // all of them.
            long count = SQLiteManager.getInstance().count(String.format(
                    "SELECT * FROM %s WHERE key = ?", "common_config"), args);
            if (count > 0) {
                SQLiteManager.getInstance().update("common_config", configContent,
                        ChatDbColumns.TAB_KEY + " = ?",
                        args);
            } else {
                SQLiteManager.getInstance().insert("common_config", configContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllAsync() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                clearAll();
            }
        });
    }

    /**
     * process is the key to delete.
     */
    public static void deleteValueAsync(final String process) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                deleteValue(process);
            }
        });

    }

    public static void insertValueAsync(final String key, final String value) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                insertValue(key, value);
            }
        });
    }

    /**
     * Runs the upsert on the calling thread, unlike the Async methods, so it must not be called on
     * the main thread.
     */
    @WorkerThread
    public static void saveValue(final String key, final String value) {
        upsertValue(key, value);
    }
}
