package com.quaronia.main.data.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.CloseUtils;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class NiceDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQLiteHelper";
    private static final String DATABASE_NAME = "nice.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, while new
     * installs run only onCreate. So each schema change needs a block in onUpgrade guarded by an
     * oldVersion threshold equal to the new number, and the same columns in onCreate.
     */
    private static final int DATABASE_VERSION = 82;

    /**
     * Passes a null cursor factory, so queries return the default cursor type; SQLiteOpenHelper
     * opens or creates the file only when a database is first requested.
     */
    public NiceDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only delegates to the base class; no per-open setup is done here.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * SQL type names that addColumn writes into the ALTER TABLE statement it builds.
     */
    public enum ColumnType {
        VARCHAR("VARCHAR"),
        INTEGER("INTEGER");

        public final String sqlType;

        ColumnType(String sqlType) {
            this.sqlType = sqlType;
        }
    }

    /**
     * Each block runs when the stored version is below its threshold, and blocks run top to
     * bottom. A device at version 50 therefore runs every block from oldVersion < 51 onward. Some
     * blocks touch tables that were dropped above or never created; addColumn's ALTER then fails
     * and is caught, and the later onCreate call builds the table with every current column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 9) {
            execSafely(db, "DROP TABLE IF EXISTS users");
        }

        if (oldVersion >= 10 && oldVersion < 12) {
            addColumn(db, "recent_contacts", "verified", ColumnType.VARCHAR);
        }
        // Starts at 9 because, below that, users was dropped at the top of this method and
        // onCreate rebuilds it complete.
        if (oldVersion >= 9 && oldVersion < 11) {
            addColumn(db, "users", "tags_num", ColumnType.INTEGER);
        }
        if (oldVersion < 12) {
            execSafely(db, "DROP TABLE IF EXISTS search_history");
        }
        if (oldVersion < 26) {
            execSafely(db, "DROP TABLE IF EXISTS chat_emoticon");
        }
        if (oldVersion < 31) {
            execSafely(db, "DROP TABLE IF EXISTS follow_user");
        }
        if (oldVersion >= 11 && oldVersion < 33) {
            addColumn(db, "users", "is_thumb", ColumnType.INTEGER);
        }

        if (oldVersion < 47) {
            addColumn(db, "recent_contacts", "remark", ColumnType.VARCHAR);
        }
        if (oldVersion < 50) {
            addColumn(db, "follow_user", "remark_name", ColumnType.VARCHAR);
        }

        if (oldVersion < 51) {
            addColumn(db, "publish_request_image_info", "key_feed_rect", ColumnType.VARCHAR);
            addColumn(db, "publish_request_image_info", "temp_1", ColumnType.VARCHAR);
            addColumn(db, "publish_request_image_info", "temp_2", ColumnType.VARCHAR);
        }

        if (oldVersion < 52) {
            addColumn(db, "recommend_friends_v2", "verify_type", ColumnType.INTEGER);
            addColumn(db, "users", "verify_type", ColumnType.INTEGER);
            addColumn(db, "search_history", "verify_type", ColumnType.INTEGER);
            addColumn(db, "recent_contacts", "verify_type", ColumnType.INTEGER);
            addColumn(db, "follow_user", "verify_type", ColumnType.INTEGER);
        }
        if (oldVersion < 53) {
            addColumn(db, "add_tag_history", "pic_num", ColumnType.INTEGER);
            addColumn(db, "add_tag_history", "desc", ColumnType.VARCHAR);
        }
        if (oldVersion < 54) {
            addColumn(db, "publish_request_video", "stickers", ColumnType.VARCHAR);
            addColumn(db, "publish_request_video", "filter_index", ColumnType.VARCHAR);
            addColumn(db, "publish_request_video", "filter_strength", ColumnType.VARCHAR);
            addColumn(db, "publish_request_video", "recorder_config", ColumnType.VARCHAR);
        }
        if (oldVersion < 57) {
            // Dropping chat_emoticon lets the onCreate call after the ladder recreate it with its
            // current columns.
            dropTable(db, "chat_emoticon");
            addColumn(db, "publish_request_video", "enter_mode", ColumnType.VARCHAR);
            addColumn(db, "add_tag_history", "is_personal", ColumnType.VARCHAR);
        }

        if (oldVersion < 58) {
            addColumn(db, "add_tag_history", "sense", ColumnType.VARCHAR);
        }

        if (oldVersion < 62) {
            // Once these drops run, the lens_id additions under oldVersion < 67 find no table and
            // fail quietly inside addColumn. onCreate later recreates both tables with lens_id
            // already present.
            dropTable(db, "publish_request_story_photo");
            dropTable(db, "publish_request_story_video");
        }

        if (oldVersion < 63) {
            addColumn(db, "story_feed", "id", ColumnType.VARCHAR);
            addColumn(db, "story_feed", "type", ColumnType.VARCHAR);
        }

        if (oldVersion < 64) {
            addColumn(db, "story_feed", "is_verified", ColumnType.VARCHAR);
        }

        if (oldVersion < 65) {
            addColumn(db, "publish_request_video", "story_recorder_config", ColumnType.VARCHAR);
        }

        if (oldVersion < 67) {
            addColumn(db, "publish_request_story_photo", "lens_id", ColumnType.VARCHAR);
            addColumn(db, "publish_request_story_video", "lens_id", ColumnType.VARCHAR);
        }

        if (oldVersion < 69) {
            addColumn(db, "discover_search", "verify_status", ColumnType.VARCHAR);
            addColumn(db, "discover_search", "verify_type", ColumnType.VARCHAR);
            addColumn(db, "discover_search", "verify_des", ColumnType.VARCHAR);
            addColumn(db, "discover_search", "verify_uid", ColumnType.VARCHAR);
            addColumn(db, "discover_search", "verify_text", ColumnType.VARCHAR);
        }

        if (oldVersion < 71) {
            addColumn(db, "story_feed", "play_url", ColumnType.VARCHAR);
        }

        if (oldVersion < 72) {
            addColumn(db, "users", "star_level", ColumnType.VARCHAR);
        }
        if (oldVersion < 73) {
            addColumn(db, "publish_request_video", "cover", ColumnType.VARCHAR);
            addColumn(db, "publish_request_video", "cover_local_uri", ColumnType.VARCHAR);
        }
        if (oldVersion < 74) {
            addColumn(db, "story_feed", "lid", ColumnType.INTEGER);
        }
        if (oldVersion < 75) {
            addColumn(db, "publish_request_image_info", "skus", ColumnType.VARCHAR);
        }
        if (oldVersion < 76) {
            // Same statement that onCreate issues; IF NOT EXISTS makes the later onCreate call
            // leave this table as it is.
            execSafely(db, "CREATE TABLE IF NOT EXISTS nice_address ( _id INTEGER PRIMARY KEY AUTOINCREMENT , id INTEGER , pid INTEGER , name TEXT );");
        }
        if (oldVersion < 77) {
            addColumn(db, "publish_request_video", "skus", ColumnType.VARCHAR);
        }
        if (oldVersion < 78) {
            addColumn(db, "users", "is_xinjiang_user", ColumnType.INTEGER);
            addColumn(db, "users", "account_type", ColumnType.VARCHAR);
        }
        if (oldVersion < 80) {
            addColumn(db, "add_tag_history", "sub_title", ColumnType.VARCHAR);
            addColumn(db, "publish_request_video", "topic", ColumnType.VARCHAR);
        }
        if (oldVersion < 81) {
            addColumn(db, "users", "is_bind_mobile", ColumnType.INTEGER);
        }
        if (oldVersion < 82) {
            addColumn(db, "recommend_friends_v2", "art_medal_list", ColumnType.VARCHAR);
            addColumn(db, "users", "art_medal_list", ColumnType.VARCHAR);
        }

        // onCreate must follow the ladder so tables dropped or never created above get their full
        // current schema. It must also come before upgradeLegacyColumns, which only alters tables
        // that exist by then.
        onCreate(db);
        upgradeLegacyColumns(db, oldVersion);
    }

    /**
     * 升级之后，往针对老版本保存的数据表中，添加新添加的列
     */
    private static void upgradeLegacyColumns(SQLiteDatabase db, int oldVersion) throws SQLException {
        // Walks each table name in sqlite_master and applies old-version column additions only to
        // tables whose name contains one of three strings. An absent table is therefore skipped
        // rather than altered. The contains test matches any name that includes the text, not only
        // an exact name.
        String curTableName = "";
        if (db != null) {
            Cursor tableCursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", new String[] {});
            if (tableCursor != null && !tableCursor.isClosed()) {
                while (tableCursor.moveToNext()) {
                    curTableName = tableCursor.getString(tableCursor.getColumnIndex("name"));
                    if (curTableName.contains("publish_request_mulimages")) {
                        if (oldVersion < 38) {
                            // A raw ALTER without the existence check. When onCreate has just
                            // created this table, time_stamp already exists, so the statement
                            // fails inside execSafely, which only prints the error.
                            execSafely(db, "ALTER TABLE publish_request_mulimages ADD time_stamp long default 0;");
                        }
                        // Uses <= so stored version 43 is included, unlike the strict thresholds
                        // around it.
                        if (oldVersion <= 43) {
                            addColumn(db, "publish_request_mulimages", "channel", ColumnType.VARCHAR);
                            addColumn(db, "publish_request_mulimages", "temp_1", ColumnType.VARCHAR);
                            addColumn(db, "publish_request_mulimages", "temp_2", ColumnType.VARCHAR);
                            addColumn(db, "publish_request_mulimages", "temp_3", ColumnType.VARCHAR);
                        }
                        if (oldVersion < 80) {
                            addColumn(db, "publish_request_mulimages", "topic", ColumnType.VARCHAR);
                        }
                    }

                    if (curTableName.contains("publish_request_image_info")) {
                        if (oldVersion < 40) {
                            addColumn(db, "publish_request_image_info", "uploadThumbImageId", ColumnType.VARCHAR);
                        }

                        if (oldVersion < 42) {
                            addColumn(db, "publish_request_image_info", "imageInfo", ColumnType.VARCHAR);
                        }
                    }

                    if (curTableName.contains("recommend_friends_v2")) {
                        if (oldVersion < 48) {
                            addColumn(db, "recommend_friends_v2", "is_advert", ColumnType.VARCHAR);
                        }

                        if (oldVersion < 49) {
                            addColumn(db, "recommend_friends_v2", "module_id", ColumnType.VARCHAR);
                        }
                    }
                }
            }
            // Closes the cursor even when the loop ran zero times. An exception from rawQuery is
            // not caught here and propagates out of onUpgrade or onDowngrade.
            CloseUtils.closeIO(tableCursor);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时删除各表（新版本号大于 35 时保留 users），补列后重新创建各表
        Log.e(TAG, String.format("onDowngrade %s -> %s", oldVersion, newVersion));
        // Example: going from a stored version of 90 to 82 drops every listed table except users,
        // because 82 is above 35.
        for (String tableName : listTables(db)) {
            if ("users".equals(tableName) && newVersion > 35) {
                continue;
            }
            dropTable(db, tableName);
        }
        // Runs after the drops, so only the tables that survived them can be altered. onCreate
        // then rebuilds each dropped table with its current columns, and setVersion records the
        // target version.
        upgradeLegacyColumns(db, oldVersion);
        onCreate(db);
        db.setVersion(newVersion);
    }


    /**
     * Runs on a fresh install and again at the end of each upgrade and downgrade. IF NOT EXISTS
     * leaves existing tables and their rows untouched, so only missing tables are added.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(TAG, "onCreate");
        // Each statement has its own catch inside execSafely, so the outer try only covers
        // anything thrown outside those calls.
        try {
            execSafely(db, "CREATE TABLE IF NOT EXISTS chat_drafts"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, content VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS search_history" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, h_id VARCHAR, name VARCHAR, verified VARCHAR, url VARCHAR, brand_type VARCHAR, type INTEGER, show_num VARCHAR, verify_type INTEGER);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS follow_user" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, remark_name VARCHAR, avatar VARCHAR, verified VARCHAR, shows_num INTEGER, followers_num INTEGER, verify_type INTEGER);");


            execSafely(db, "CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, token VARCHAR, name VARCHAR, description VARCHAR, "
                    + "avatar VARCHAR, verified VARCHAR, verified_reason VARCHAR, collect_num INTEGER, follow_num INTEGER, wid VARCHAR, gender VARCHAR, province VARCHAR, city VARCHAR"
                    + ", location VARCHAR, shows_num INTEGER, zans_num INTEGER, tags_num INTEGER, location_id INTEGER, is_thumb INTEGER, verify_type INTEGER, star_level VARCHAR, is_xinjiang_user INTEGER, account_type VARCHAR, is_bind_mobile INTEGER, art_medal_list VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS add_tag_history" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, name VARCHAR, type VARCHAR, pic_num INTEGER, desc VARCHAR, time INTEGER,is_personal VARCHAR,sense VARCHAR,sub_title VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS recent_contacts"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, remark VARCHAR, verified VARCHAR, verify_type INTEGER);");


            execSafely(db, "CREATE TABLE IF NOT EXISTS chat_emoticon (_id INTEGER PRIMARY KEY AUTOINCREMENT, et_id INTEGER, last_used_time INTEGER, "
                    + "used_count INTEGER, group_id INTEGER, localized_name VARCHAR, file_raw VARCHAR, file_thumb VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS share_config" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, action VARCHAR, channel VARCHAR, type VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS dns_cache" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, domain VARCHAR, ip VARCHAR, expired INTEGER);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS chat_emoticon_group"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, group_img VARCHAR, name VARCHAR, is_animated VARCHAR, "
                    + "author VARCHAR, description VARCHAR, group_index INTEGER);");

            execSafely(db,"CREATE TABLE IF NOT EXISTS sticker_category_v2" + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, sticker_id INTEGER, sticker_raw VARCHAR);");

            execSafely(db,
                    "CREATE TABLE IF NOT EXISTS publish_request_image_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, photoUrl VARCHAR, tags VARCHAR, "
                            + "sticker VARCHAR, status VARCHAR, shareImageUri VARCHAR, uploadThumbImageId VARCHAR, imageInfo VARCHAR, key_feed_rect VARCHAR, temp_1 VARCHAR, "
                            + "temp_2 VARCHAR, localImageUri VARCHAR, skus VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS publish_request_mulimages (_id INTEGER PRIMARY KEY AUTOINCREMENT, request_id VARCHAR, content VARCHAR, "
                    + "topic VARCHAR, latitude VARCHAR, longtitude VARCHAR, images VARCHAR, status VARCHAR, phase VARCHAR, share_targets VARCHAR, "
                    + "share_image VARCHAR, time_stamp VARCHAR, channel VARCHAR, temp_1 VARCHAR, temp_2 VARCHAR, temp_3 VARCHAR);");

            // chat_limit, private_account, card_type and pics have no declared type, which SQLite
            // accepts.
            execSafely(db, "CREATE TABLE IF NOT EXISTS recommend_friends_v2"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR, name VARCHAR, avatar VARCHAR, avatar_origin VARCHAR, description VARCHAR, gender VARCHAR, "
                    + "location VARCHAR, verified VARCHAR, chat_limit, private_account, relation_cn VARCHAR, relation_en VARCHAR, is_collect VARCHAR, "
                    + "txt_footer VARCHAR, txt_footer_action VARCHAR, card_type, pics, tips VARCHAR, is_refresh VARCHAR, is_advert VARCHAR, module_id VARCHAR, logJsonObject VARCHAR, verify_type INTEGER, art_medal_list VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS guide_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, key VARCHAR, value VARCHAR); ");
            execSafely(db, "CREATE TABLE IF NOT EXISTS ad_display_id (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_id VARCHAR); ");
            execSafely(db, "CREATE TABLE IF NOT EXISTS chat_gif_emoticon_fav (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, url VARCHAR, name VARCHAR); ");

            execSafely(db, "CREATE TABLE IF NOT EXISTS publish_request_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, request_id VARCHAR, content VARCHAR, "
                    + "latitude VARCHAR, longtitude VARCHAR, share_targets VARCHAR, phase VARCHAR, time_stamp VARCHAR, key VARCHAR, url VARCHAR, local_uri VARCHAR, "
                    + "cover VARCHAR, cover_local_uri VARCHAR, type VARCHAR, disableAudio VARCHAR, length VARCHAR, resolution VARCHAR, size VARCHAR, format VARCHAR, "
                    + "tags VARCHAR, token VARCHAR, upload_percent VARCHAR, pic_uri VARCHAR, stickers VARCHAR, "
                    + "filter_index VARCHAR, filter_strength VARCHAR, recorder_config VARCHAR, story_recorder_config VARCHAR, enter_mode VARCHAR,service VARCHAR,topic VARCHAR,skus VARCHAR); ");

            execSafely(db, "CREATE TABLE IF NOT EXISTS discover_search (_id INTEGER PRIMARY KEY AUTOINCREMENT,time INTEGER,type VARCHAR,id VARCHAR,name VARCHAR,cover VARCHAR," + "tag_type VARCHAR,sense VARCHAR,desc_content VARCHAR,desc_color VARCHAR,mark_pic VARCHAR,is_verified VARCHAR,"
                    + "verify_status VARCHAR,verify_type VARCHAR,verify_des VARCHAR,verify_uid VARCHAR,verify_text VARCHAR,remark_name VARCHAR);");

            execSafely(db, "CREATE TABLE IF NOT EXISTS common_config (_id INTEGER PRIMARY KEY AUTOINCREMENT,key VARCHAR,value VARCHAR);");
            execSafely(db, "CREATE TABLE IF NOT EXISTS nice_address ( _id INTEGER PRIMARY KEY AUTOINCREMENT , id INTEGER , pid INTEGER , name TEXT );");
            // The story tables hold the columns onUpgrade gives them; purge clears them at log-out.
            execSafely(db, "CREATE TABLE IF NOT EXISTS story_feed (_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, type VARCHAR, is_verified VARCHAR, play_url VARCHAR, lid INTEGER);");
            execSafely(db, "CREATE TABLE IF NOT EXISTS publish_request_story_photo (_id INTEGER PRIMARY KEY AUTOINCREMENT, lens_id VARCHAR);");
            execSafely(db, "CREATE TABLE IF NOT EXISTS publish_request_story_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, lens_id VARCHAR);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one statement and prints any exception instead of rethrowing it, so the caller goes on
     * to its next statement whether or not this one succeeded.
     */
    private static void execSafely(SQLiteDatabase db, String sqlContent) {
        try {
            db.execSQL(sqlContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void addColumn(SQLiteDatabase db, final String tableName, final String colName, final ColumnType colType) {
        Log.e(TAG, "allColumn " + colName + " " + tableName);
        try {
            if (columnExists(db, colName, tableName)) {
                return;
            }
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s %s;", tableName, colName, colType.sqlType));
            Log.e(TAG, "db.execSQL ALTER TABLE " + colName + " " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares names case-insensitively, as SQLite treats identifiers, and stops reading rows at
     * the first match. An exception from the query reaches the catch in addColumn.
     */
    private static boolean columnExists(SQLiteDatabase db, String columnName, String tableName) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        boolean found = false;
        int ix = c.getColumnIndex("name");
        while (!found && c.moveToNext()) {
            found = columnName.equalsIgnoreCase(c.getString(ix));
        }
        c.close();
        // Each row of table_info describes one column, and its name field holds the column name.
        return found;
    }

    /**
     * Catches Throwable, which is wider than execSafely's Exception, so any failure here is
     * printed and the loop in onDowngrade goes on to the next table.
     */
    private static void dropTable(SQLiteDatabase db, String tableName) {
        Log.i(TAG, "dropTable " + tableName);
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns every table name in sqlite_master, including SQLite's own tables such as
     * sqlite_sequence, which AUTOINCREMENT creates. Returns an empty list when db is null.
     */
    private static List<String> listTables(SQLiteDatabase db) {
        List<String> result = new ArrayList<>();
        String curTableName;
        if (db != null) {
            Cursor tableCursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", new String[]{});
            if (tableCursor != null && !tableCursor.isClosed()) {
                while (tableCursor.moveToNext()) {
                    curTableName = tableCursor.getString(tableCursor.getColumnIndex("name"));
                    result.add(curTableName);
                }
            }
            CloseUtils.closeIO(tableCursor);
        }
        return result;
    }
}
