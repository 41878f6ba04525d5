/*
 * Manages the SQLite database named by DbConstants.TABLE_PERFORM at schema version 3. It creates
 * three tables: immediate and delayed, each holding an autoincrement id, a pid and a text column,
 * and net, whose per-uid traffic columns are all VARCHAR. getInstance hands out one shared helper,
 * built from the context of the first call. Table creation is idempotent, so upgrades and
 * downgrades drop at most the net table and then rerun onCreate to restore whatever is missing.
 */
package com.quaronia.monitor.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description:SQLiteOpenHelper 子类，负责创建DB及表，和DB升级时表的改变处理
 */

public class PerformDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set once by getInstance and then reused; contexts passed on later calls are ignored.
     */
    private static PerformDatabaseHelper instance;

    /**
     * Used only by dropTable. Errors are logged and swallowed so that the onCreate call that
     * follows still runs.
     */
    private void execQuietly(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
    }

    /**
     * 单例
     */
    public synchronized static PerformDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PerformDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * DB第一次创建
     *
     * @param db 数据库实例
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade and onDowngrade rerun onCreate on a database that already
        // has tables: only missing tables are created and existing rows stay. Errors here are not
        // caught and propagate out of the callback.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DbConstants.TABLE_IMMEDIATE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbConstants.COLUMN_PID + " INTEGER, "
                + DbConstants.COLUMN_TEXT + " VARCHAR"
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DbConstants.TABLE_DELAYED + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbConstants.COLUMN_PID + " INTEGER, "
                + DbConstants.COLUMN_TEXT + " VARCHAR"
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DbConstants.TABLE_NET + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbConstants.COLUMN_UID + " VARCHAR, "
                + DbConstants.COLUMN_ORI_TIME + " VARCHAR, "
                + DbConstants.COLUMN_LAST_TIME + " VARCHAR, "
                + DbConstants.COLUMN_LAST_NET_TYPE + " VARCHAR, "
                + DbConstants.COLUMN_LAST_TX + " VARCHAR, "
                + DbConstants.COLUMN_LAST_RX + " VARCHAR, "
                + DbConstants.COLUMN_DATA_TX + " VARCHAR, "
                + DbConstants.COLUMN_DATA_RX + " VARCHAR, "
                + DbConstants.COLUMN_WIFI_TX + " VARCHAR, "
                + DbConstants.COLUMN_WIFI_RX + " VARCHAR"
                + ");");
    }

    /**
     * 版本降级时调用的 回调函数
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade rebuilds net with the current columns and discards its rows, while
        // immediate and delayed keep their data.
        dropTable(db, DbConstants.TABLE_NET);
        onCreate(db);
    }

    /**
     * 版本更新时调用的回调函数
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

        // Example: a database at version 1 loses its net table and gets it back, empty, with the
        // current columns. From version 3 or later nothing is dropped, and onCreate only fills in
        // missing tables.
        if (oldVersion < DbConstants.VERSION_3) {
            dropTable(db, DbConstants.TABLE_NET);
        }

        onCreate(db);
    }

    /**
     * 构造函数，调用super
     */
    private PerformDatabaseHelper(Context context) {
        // The perform constant serves as the database name. A null factory selects the default
        // cursor factory, and VERSION_3 is the version that onUpgrade compares against.
        super(context, DbConstants.TABLE_PERFORM
                , null, DbConstants.VERSION_3);
    }

    private void dropTable(SQLiteDatabase db, String table) {
        execQuietly(db, "DROP TABLE IF EXISTS " + table);
    }
}
