/*
 * Opens a SQLite database at schema version 14 and, on upgrade, walks every table in sqlite_master
 * and adds the columns each older version lacked. The steps for a table depend on its name pattern
 * and on oldVersion. onCreate creates no tables, so only tables that already exist are changed.
 * Each column step drops the whole table if any of its ALTER statements fails. A single writable
 * handle is shared through a static field guarded by a static lock, and close() clears it so the
 * next getSharedWritableDB() opens a fresh one.
 */
package com.quaronia.socket.db;

import com.quaronia.utils.CloseUtil;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NiceSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion;
     * onDowngrade here does nothing when the stored version is higher.
     */
    public static final int DATABASE_VERSION = 14;
    /**
     * Static, so every helper instance guards the one static sharedDb with the same monitor.
     */
    private static final Object lock = new Object();

    public NiceSQLiteOpenHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Returns true only when execSQL completes; any Throwable, Errors included, is swallowed and
     * yields false.
     */
    public boolean executeDDLSqlIgnoreAnyErrors(SQLiteDatabase db, String sql) {
        boolean ret = false;
        try {
            db.execSQL(sql);
            ret = true;
        } catch (Throwable e) {

        }

        return ret;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Cursor cursor = null;
        try {
            if (db != null) {
                // Filters on type='table', so indexes and views are never passed to the column
                // steps below.
                cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", new String[0]);
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        // Branches are tried in order and the first match wins; names containing
                        // chat_list or photo_list share addListTableColumns, while photo_msg_
                        // names get the chat-message column steps.
                        if (name.contains("chat_list")) {
                            //会话列表增加「是否是限制性好友」,未读消息数量
                            addListTableColumns(db, name, oldVersion);
                        } else if (name.startsWith("msg_")) {
                            // Only upgrades from version 2 or 3 touch msg_ tables. Each adds the
                            // column once.
                            switch (oldVersion) {
                                case 2:
                                    //增加未读消息数量字段
                                    addUnreadMsgCountColumn(db, name);
                                    break;
                                case 3:
                                    //增加未读消息数量字段
                                    addUnreadMsgCountColumn(db, name);
                                    break;
                                default:
                                    break;
                            }
                        } else if (name.contains("photo_list")) {
                            addListTableColumns(db, name, oldVersion);
                        } else if (name.contains("photo_msg_")) {
                            //聊天添加发送状态字段
                            if (oldVersion < 6) {
                                // Each version check is independent, so a table upgraded from
                                // version 7 skips this step but then gets chick_action and title,
                                // gif and gif_name, and share_extra.
                                addSendStatusColumns(db, name);
                            }
                            //聊天添加打招呼状态字段
                            if (oldVersion < 9) {
                                addChickActionColumns(db, name);
                            }
                            if (oldVersion < 12) {
                                addGifColumns(db, name);
                            }
                            if (oldVersion < 14) {
                                addShareExtraColumn(db, name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception here abandons the remaining tables, but the friend_remark step below
            // still runs.
            e.printStackTrace();
        } finally {
            // Runs on both the normal and the exception path, so the cursor is released either
            // way.
            CloseUtil.close(cursor);
        }
        //会话详情表增加好友备注字段
        if (oldVersion < 8) {
            try {
                // Targets only the table named exactly photo_list, outside the per-table loop; a
                // failure here is only printed and the table is kept.
                String sql = "ALTER TABLE photo_list ADD COLUMN friend_remark VARCHAR";
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加发送状态字段及三个临时字段
     */
    private static void addSendStatusColumns(SQLiteDatabase db, String name) {
        // Statements run in order; if any one fails, the table is dropped with all its rows rather
        // than left partly altered.
        String sql;
        try {
            sql = "ALTER TABLE " + name + " ADD COLUMN send_status int default 0;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD COLUMN temp_1 VARCHAR;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD COLUMN temp_2 VARCHAR;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD COLUMN temp_3 VARCHAR;";
            db.execSQL(sql);
        } catch (Exception e) {
            sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    /**
     * 添加打招呼动作字段
     */
    private static void addChickActionColumns(SQLiteDatabase db, String name) {
        String sql;
        try {
            sql = "ALTER TABLE " + name + " ADD COLUMN chick_action VARCHAR;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD COLUMN title VARCHAR;";
            db.execSQL(sql);
        } catch (Exception e) {
            sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    /**
     * 添加gif相关字段
     */
    private static void addGifColumns(SQLiteDatabase db, String name) {
        String sql;
        try {
            // Uses the short ADD form; SQLite treats the COLUMN keyword as optional.
            sql = "ALTER TABLE " + name + " ADD gif VARCHAR;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD gif_name VARCHAR;";
            db.execSQL(sql);
        } catch (Exception e) {
            sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    private static void addShareExtraColumn(SQLiteDatabase db, String name) {
        String sql;
        try {
            sql = "ALTER TABLE " + name + " ADD share_extra VARCHAR;";
            db.execSQL(sql);
        } catch (Exception e) {
            sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    /**
     * 添加未读消息数量字段
     */
    private static void addUnreadMsgCountColumn(SQLiteDatabase db, String name) {
        String sql;
        try {
            sql = "ALTER TABLE " + name + " ADD unread_msg_count int default 0;";
            db.execSQL(sql);
        } catch (Exception e) {
            sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    /**
     * Case 2 adds both columns itself; case 3 falls through into case 4. Versions above
     * 4 skip the switch.
     */
    private void addListTableColumns(SQLiteDatabase db, String name, int oldVersion) {
        // Worked example: for oldVersion 3, unread_msg_count is added, control continues into case
        // 4 for is_friend_limit, then the checks below add chick_action and title, chat_type and
        // extra. For oldVersion 2, addFriendLimitColumns adds is_friend_limit and unread_msg_count
        // instead.
        switch (oldVersion) {
            case 2:
                //会话列表增加限制性好友关系字段
                addFriendLimitColumns(db, name);
                break;
            case 3:
                addUnreadMsgCountColumn(db, name);
            case 4:
                //会话列表增加是否限制性好友字段
                try {
                    String sql = "ALTER TABLE " + name + " ADD is_friend_limit int default 0;";
                    db.execSQL(sql);
                } catch (Exception e) {
                    String sql = "DROP TABLE IF EXISTS " + name;
                    db.execSQL(sql);
                }
            default:
                break;
        }
        // These checks are cumulative, not exclusive: oldVersion 9 runs only the steps for
        // versions below 10 and 11.
        if (oldVersion < 9) {
            //添加打招呼动作字段
            try {
                String sql = "ALTER TABLE " + name + " ADD chick_action VARCHAR;";
                db.execSQL(sql);
                sql = "ALTER TABLE " + name + " ADD title VARCHAR;";
                db.execSQL(sql);
            } catch (Exception e) {
                String sql = "DROP TABLE IF EXISTS " + name;
                db.execSQL(sql);
            }
        }
        if (oldVersion < 10) {
            //添加默认聊天的字段
            try {
                String sql = "ALTER TABLE " + name + " ADD chat_type VARCHAR;";
                db.execSQL(sql);
            } catch (Exception e) {
                String sql = "DROP TABLE IF EXISTS " + name;
                db.execSQL(sql);
            }
        }
        if (oldVersion < 11) {
            //添加表扩展字段
            try {
                String sql = "ALTER TABLE " + name + " ADD extra VARCHAR;";
                db.execSQL(sql);
            } catch (Exception e) {
                String sql = "DROP TABLE IF EXISTS " + name;
                db.execSQL(sql);
            }
        }
    }

    /**
     * 添加限制性好友及未读消息数量字段
     */
    private static void addFriendLimitColumns(SQLiteDatabase db, String name) {
        try {
            String sql = "ALTER TABLE " + name + " ADD is_friend_limit int default 0;";
            db.execSQL(sql);
            sql = "ALTER TABLE " + name + " ADD unread_msg_count int default 0;";
            db.execSQL(sql);
        } catch (Exception e) {
            String sql = "DROP TABLE IF EXISTS " + name;
            db.execSQL(sql);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Static, so all helper instances share this one handle, even instances opened with different
     * database names; whichever instance opens it first supplies it.
     */
    private static SQLiteDatabase sharedDb;

    public SQLiteDatabase getSharedWritableDB() {
        // The unlocked check serves the common already-open case; the second check inside the lock
        // stops two threads from both opening a handle.
        if (sharedDb == null || !sharedDb.isOpen()) {
            synchronized (lock) {
                if (sharedDb == null || !sharedDb.isOpen())
                    sharedDb = getWritableDatabase();
            }
        }
        return sharedDb;
    }

    /**
     * Closes and clears the shared handle so the next getSharedWritableDB call opens a new one.
     */
    public void notifyExceptionOnSharedDB() {
        close();
    }

    @Override
    public void close() {
        // Takes the same lock as getSharedWritableDB, so closing and reopening cannot interleave.
        synchronized (lock) {
            CloseUtil.close(sharedDb);
            sharedDb = null;
        }
    }
}
