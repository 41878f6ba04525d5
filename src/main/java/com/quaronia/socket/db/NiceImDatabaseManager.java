/*
 * Opens and caches one writable SQLite database per user, naming the file after the delegate's
 * uid. It reopens when the uid changes or the cached handle has been closed. The method is
 * synchronized, so concurrent callers never open two handles at once.
 */
package com.quaronia.socket.db;

import com.quaronia.utils.CloseUtil;
import android.database.sqlite.SQLiteDatabase;

import com.quaronia.socket.util.NiceSocketConfigDelegate;

public class NiceImDatabaseManager {

    private static volatile SQLiteDatabase database = null;
    private static String currentDbName = null;

    private NiceImDatabaseManager() {

    }

    /**
     * 获取数据库
     */
    public synchronized static SQLiteDatabase getImDataBase() {
        try {

            // A uid of zero or less returns null without touching the cache. Example: uid 42 uses
            // 42_socket.db, and when the uid becomes 43 the old handle is closed and 43_socket.db
            // opened.
            long uid = NiceSocketConfigDelegate.getImpl().getUid();
            if (uid <= 0) {
                return null;
            }
            String name = uid + "_socket.db";
            if (database == null || !name.equals(currentDbName) || !database.isOpen()) {
                if (database != null) {
                    CloseUtil.close(database);
                    database = null;
                }
                NiceSQLiteOpenHelper dbHelper = new NiceSQLiteOpenHelper(NiceSocketConfigDelegate.getImpl().getContext(), name);
                currentDbName = name;
                database = dbHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            // A failure while opening is only printed, and the method then returns the field's
            // current value, which is null if the old handle had already been dropped.
            e.printStackTrace();
        }
        return database;
    }

}
