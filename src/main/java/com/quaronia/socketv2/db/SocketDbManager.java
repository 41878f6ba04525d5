/*
 * Singleton front for the socket.db SQLite database. The connection is opened lazily through
 * SocketSQLiteOpenHelper and kept in a static field; delete, insert, purge and update are
 * synchronized on the instance and catch every error, and when SQLite reports the database locked
 * they close and drop the connection so the next call opens a new one. rawQuery is not
 * synchronized and returns null instead of throwing.
 */
package com.quaronia.socketv2.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

/**
 * 管理对 sqlite 库的操作方法。
 */
public class SocketDbManager {
    private static final String TAG = "SocketDbManager";

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile SocketDbManager instance = null;

    private SocketDbManager() {
    }

    /**
     * database
     */
    private static volatile SQLiteDatabase database;

    /**
     * Guards opening and closing of the shared connection.
     */
    private static final Object lock = new Object();

    private static void closeDatabase() {
        synchronized (lock) {
            try {
                database.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            database = null;
        }
    }

    private static SQLiteDatabase getDatabase() {
        // An open failure is logged and the field, possibly null, is returned; callers then fail
        // on the null and catch that themselves.
        try {
            if (database == null || !database.isOpen()) {
                synchronized (lock) {
                    if (database == null) {
                        SocketSQLiteOpenHelper helper = new SocketSQLiteOpenHelper(SocketConfigDelegate.getConfig().getContext());
                        database = helper.getWritableDatabase();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return database;
    }

    public static SocketDbManager getInstance() {
        if (instance == null) {
            synchronized (SocketDbManager.class) {
                if (instance == null) {
                    instance = new SocketDbManager();
                }
            }
        }
        return instance;
    }


    public synchronized void delete(String table, String whereClause, String[] whereArgs) {
        try {
            getDatabase().delete(table, whereClause, whereArgs);
            Log.e(TAG, "delete " + table + " " + whereClause + " " + (whereArgs == null ? "null" : whereArgs.toString()));
        } catch (SQLiteDatabaseLockedException e) {
            Log.e(TAG, e);
            DebugUtils.log(e);
            // Dropping the locked connection makes the next getDatabase open a fresh one; the
            // failed delete is not retried.
            closeDatabase();
        } catch (Throwable e) {
            Log.e(TAG, e);
            DebugUtils.log(e);
        }
    }

    public synchronized void insert(String table, ContentValues cv) {
        try {
            // insertOrThrow turns constraint errors into exceptions, which the catches below log
            // instead of passing on.
            getDatabase().insertOrThrow(table, null, cv);
            Log.i(TAG, "insert " + table + " cv:" + cv.toString());
        } catch (SQLiteDatabaseLockedException e) {
            Log.e(TAG, e);
            DebugUtils.log(e);
            closeDatabase();
        } catch (Throwable e) {
            Log.e(TAG, e);
            DebugUtils.log(e);
        }
    }

    /**
     * 清空 socket_addr 表数据
     */
    public synchronized void purge() {
        try {

            // Calls delete on the same monitor it already holds, which Java locks allow
            // re-entrantly.
            delete("socket_addr", null, null);

        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * 执行查询
     *
     * @param sql           sql
     * @param selectionArgs selectionArgs
     * @return 查询结果，出错时为 null
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Unlike the write methods this is not synchronized; the caller owns the returned
            // cursor and must close it.
            cursor = getDatabase().rawQuery(sql, selectionArgs);
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return cursor;
    }

    public synchronized void update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        try {
            getDatabase().update(table, cv, whereClause, whereArgs);
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            DebugUtils.log(e);
            closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

    }
}
