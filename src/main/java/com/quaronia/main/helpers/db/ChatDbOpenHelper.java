/*
 * Opens a chat database file at schema version 17 and, on upgrade, brings each existing table up
 * to date by its name. onUpgrade lists the tables in sqlite_master and routes them by name: those
 * containing chat_list or photo_list go to upgradeChatList, those starting with msg_ to
 * upgradeMsgTable, and those containing photo_msg_ to upgradePhotoMsgTable. Each of these runs the
 * add-column steps whose version threshold is above the stored version. Each add-column helper
 * wraps its ALTER TABLE statements in a try and drops the whole table if one fails. A single
 * static handle, guarded by lock, is handed out by getWritableDb and cleared by close.
 */
package com.quaronia.main.helpers.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.CloseUtils;

public class ChatDbOpenHelper extends SQLiteOpenHelper {

    /**
     * Must equal the literal 17 passed to super in the constructor. Raising both makes
     * SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
     */
    public static final int DB_VERSION = 17;

    private static final Object lock = new Object();

    /**
     * Static, so every ChatDbOpenHelper instance hands out and closes this same handle, whatever
     * database name it was built with.
     */
    private static SQLiteDatabase sharedDatabase;

    private void addMessageTypeColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN message_type VARCHAR;").toString());
        } catch (Exception e) {
            // Any failure, such as the column already existing, drops the table with all its rows.
            // Later steps on the same name then fail their ALTER and only run DROP TABLE IF EXISTS
            // again, so they change nothing.
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addSendStatusColumns(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN send_status int default 0;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN temp_1 VARCHAR;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN temp_2 VARCHAR;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " +
                    "COLUMN temp_3 VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addChickActionColumns(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN chick_action VARCHAR;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN title VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addFriendLimitAndUnread(SQLiteDatabase db, String name) {
        try {
            // SQLite accepts ADD without the COLUMN keyword, so this form and the ADD COLUMN form
            // used elsewhere do the same thing.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "is_friend_limit int default 0;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "unread_msg_count int default 0;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addFriendLimitColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "is_friend_limit int default 0;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    /**
     * Also used for photo_list tables. Example: a chat_list at version 3 gets unread_msg_count and
     * is_friend_limit from the switch, then chick_action and title, chat_type, extra, the three
     * version-15 columns and art_medal_list; one at version 12 gets only the last two steps.
     */
    private void upgradeChatList(SQLiteDatabase db, String name, int oldVersion) {
        // From 2, both columns are added at once; from 3, unread then falls through into 4; from 4,
        // only its own step runs; case 5 stops. Other versions skip the switch.
        switch (oldVersion) {
            case 2:
                addFriendLimitAndUnread(db, name);
                break;
            case 3:
                addUnreadColumn(db, name);
            case 4:
                addFriendLimitColumn(db, name);
            case 5:
                break;
        }
        if (oldVersion < 9) {
            addChickActionAndTitle(db, name);
        }
        if (oldVersion < 10) {
            addChatTypeColumn(db, name);
        }
        if (oldVersion < 11) {
            addExtraColumn(db, name);
        }
        if (oldVersion < 15) {
            addSystemPushColumns(db, name);
        }
        if (oldVersion < 17) {
            addArtMedalColumn(db, name);
        }
    }

    private void addChatTypeColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "chat_type VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addExtraColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "extra VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    /**
     * Each column has its own try. So a failure on system_push_notice drops the table, and the
     * next two ALTERs then fail on the missing table and re-run the drop with no further effect.
     */
    private void addSystemPushColumns(SQLiteDatabase db, String name) {
        try {
            // The default "yes" fills the column for rows already in the table.
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "system_push_notice VARCHAR default \"yes\";").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "message_type VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "link_url VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }

    }


    private void addArtMedalColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD COLUMN art_medal_list VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    /**
     * Same statements as addChickActionColumns but without the COLUMN keyword; upgradeChatList
     * calls this one and upgradePhotoMsgTable the other.
     */
    private void addChickActionAndTitle(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "chick_action VARCHAR;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "title VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addUnreadColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "unread_msg_count int default 0;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void upgradeMsgTable(SQLiteDatabase db, String name, int oldVersion) {
        // Only 2 and 3 do anything here; each adds the column once.
        switch (oldVersion) {
            case 2:
                addUnreadColumn(db, name);
                break;
            case 3:
                addUnreadColumn(db, name);
            default:
                return;
        }
    }

    /**
     * Thresholds are checked in rising order, so a table from version 5 gets all six steps and one
     * from version 15 gets only message_type.
     */
    private void upgradePhotoMsgTable(SQLiteDatabase db, String name, int oldVersion) {
        if (oldVersion < 6) {
            addSendStatusColumns(db, name);
        }
        if (oldVersion < 9) {
            addChickActionColumns(db, name);
        }

        if (oldVersion < 12) {
            addGifColumns(db, name);
        }
        if (oldVersion < 14) {
            addShareExtraColumn(db, name);
        }
        if (oldVersion < 15) {
            addSystemPushAndLinkColumns(db, name);
        }
        if (oldVersion < 16) {
            addMessageTypeColumn(db, name);
        }
    }

    private void addGifColumns(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "gif VARCHAR;").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "gif_name VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addShareExtraColumn(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD share_extra VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    private void addSystemPushAndLinkColumns(SQLiteDatabase db, String name) {
        try {
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN system_push_notice VARCHAR default \"yes\";").toString());
            db.execSQL(new StringBuilder().append("ALTER TABLE ").append(name).append(" ADD " + "COLUMN link_url VARCHAR;").toString());
        } catch (Exception e) {
            db.execSQL(new StringBuilder().append("DROP TABLE IF EXISTS ").append(name).toString());
        }
    }

    /**
     * The null factory selects the default cursor factory.
     */
    public ChatDbOpenHelper(Context context, String name) {
        super(context, name, null, 17);
    }

    /**
     * Reuses the shared handle while it is open. The second check inside lock keeps two threads
     * that both saw it closed from each opening one.
     */
    public SQLiteDatabase getWritableDb() {
        if (sharedDatabase == null || !sharedDatabase.isOpen()) {
            synchronized (lock) {
                if (sharedDatabase == null || !sharedDatabase.isOpen()) {
                    sharedDatabase = getWritableDatabase();
                }
            }
        }
        return sharedDatabase;
    }

    public void release() {
        close();
    }

    /**
     * Closes only the shared handle and sets it to null, so the next getWritableDb call opens a
     * fresh one; release simply forwards here.
     */
    @Override
    public void close() {
        synchronized (lock) {
            CloseUtils.closeIO(sharedDatabase);
            sharedDatabase = null;
        }
    }

    /**
     * Creates no tables, so a new file starts empty; SocketDbManager creates the photo_list and
     * chat_draft tables through their DAOs after opening it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Cursor cursor = null;
        try {
            if (db != null) {
                // Lists the tables by name, so every matching table is upgraded, however many
                // share a prefix.
                cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", new String[0]);
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        // Order matters: names are tested against chat_list, then the msg_ prefix,
                        // then photo_list, then photo_msg_, and the first match wins. Names
                        // matching none of these are left unchanged.
                        if (name.contains("chat_list")) {
                            upgradeChatList(db, name, oldVersion);
                        } else if (name.startsWith("msg_")) {
                            upgradeMsgTable(db, name, oldVersion);
                        } else if (name.contains("photo_list")) {
                            upgradeChatList(db, name, oldVersion);
                        } else if (name.contains("photo_msg_")) {
                            upgradePhotoMsgTable(db, name, oldVersion);
                        }
                    }
                }
                // Closed here on success and again in finally, which also covers the path where a
                // step throws.
                CloseUtils.closeIO(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(cursor);
        }

        // Runs after the table loop even when that loop threw, and only on the table named exactly
        // photo_list. A failure here is printed rather than dropping the table.
        if (oldVersion < 8) {
            try {
                db.execSQL("ALTER TABLE photo_list ADD COLUMN friend_remark VARCHAR");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty override replaces SQLiteOpenHelper's default, which throws when the file's version
     * is higher than 17, so such a file opens with its schema as is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
