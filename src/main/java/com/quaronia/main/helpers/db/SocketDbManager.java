/*
 * Keeps at most one open socket database, the one for the current user, and swaps it when the user
 * changes. getSocketDatabase opens it through ChatDbOpenHelper, so schema upgrades run on first
 * open.
 */
package com.quaronia.main.helpers.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.db.ChatDraftDao;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.data.enumerable.Me;

/**
 * 根据当前用户的uid打开对应的数据库
 */
public class SocketDbManager {

    private static String currentDbName;
    private static volatile SQLiteDatabase database;

    private SocketDbManager() {
    }

    /**
     * Synchronized, so two callers can't both open a file. A uid of 42 gives "42_socket.db", and a
     * uid of 0 or less returns null.
     */
    public synchronized static SQLiteDatabase getSocketDatabase() {
        try {
            SQLiteOpenHelper helper;
            long uid = Me.getCurrentUser().uid;

            if (uid <= 0) {
                return null;
            }
            String dbName = uid + "_socket.db";
            if (database != null && dbName.equals(currentDbName) && database.isOpen()) {
                return database;
            }
            // Reached when the user changed or the handle was closed; the old handle is closed
            // before the new file is opened.
            if (database != null) {
                CloseUtils.closeIO(database);
                database = null;
            }
            helper = new ChatDbOpenHelper(NiceApplication.getApplication().getApplicationContext(),
                    dbName);
            currentDbName = dbName;
            database = helper.getWritableDatabase();
            // The chat list's and the drafts' tables are made on opening, since both are read
            // before anything is written to them.
            ChatListDao.getInstance().createTable("photo_list", database);
            ChatDraftDao.getInstance().createTable("chat_draft");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an exception, this may be null, or an open handle whose table creation failed.
        return database;
    }

}
