/*
 * Wraps a ContentResolver as a process-wide singleton so callers can insert, update, delete and
 * query tables of the com.quaronia.main provider by table name or by raw SQL. getTableUri maps
 * each table to a content URI, and getRawQueryUri sends raw SQL URL-encoded in a raw_query
 * parameter. The write methods and count are synchronized on the instance. Resolver errors in the
 * write and query methods are printed and passed to DebugUtils.log instead of being thrown, so
 * callers see them as a null, a zero or no effect.
 */
package com.quaronia.common.data.managers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quaronia.common.utils.ArrayUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

/**
 * Every call goes through the ContentResolver for authority com.quaronia.main; init(Context) must run
 * first, or each call fails inside its try block and is only logged.
 */
public final class SQLiteManager {
    private static final String TAG = "SQLiteManager";
    public static final String AUTHORITY = "com.quaronia.main";
    private static final String BASE_URI = "content://" + AUTHORITY + "/";
    /**
     * getInstance creates this lazily, and the constructor guard refuses a second instance.
     */
    private static SQLiteManager instance;
    /**
     * Set only by init, and replaced if init is called again.
     */
    private ContentResolver resolver;

    private SQLiteManager() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
    }

    public static SQLiteManager getInstance() {
        if (instance == null) {
            instance = new SQLiteManager();
        }
        return instance;
    }

    public synchronized void bulkInsert(String tableName, ContentValues[] inserts) {
        // A null inserts array is logged as "null" and is still passed to the resolver.
        Log.v(TAG, "bulkInsert " + tableName + " counts:" + (inserts != null ? inserts.length : "null"));
        try {
            resolver.bulkInsert(getTableUri(tableName), inserts);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * Expects a query whose first row's first column is a number: for example, SELECT COUNT(*)
     * FROM users WHERE id=? reading 3 returns 3. It returns 0 when the query fails, yields no
     * cursor or has no rows.
     */
    public synchronized int count(String sql, String[] selectionArgs) {
        Log.v(TAG, "query count: " + sql);
        Cursor cursor = null;
        int ret = 0;
        try {
            cursor = rawQuery(sql, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                ret = cursor.getInt(0);
            }
        } finally {
            // The cursor is closed even when reading it throws; a failure while closing is only
            // printed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * A null where deletes every row of the table, and purge relies on this.
     */
    public synchronized void delete(String tableName, String where, String[] args) {
        try {
            Log.v(TAG, "delete " + tableName + " " + (where == null ? "" : where) + " "
                    + (args == null || args.length == 0 ? "" : TextUtils.join(", ", args)));
            resolver.delete(getTableUri(tableName), where, args);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    public boolean exists(String sql, String[] selectionArgs) {
        // For example, a count of 3 gives true, while 0 or a failed query gives false.
        return count(sql, selectionArgs) > 0;
    }

    public void init(Context context) {
        // Using the application context keeps the stored resolver from holding onto a
        // shorter-lived context.
        resolver = context.getApplicationContext().getContentResolver();
    }

    public synchronized Uri insert(String tableName, ContentValues cv) {
        // cv must not be null, because it is logged before the try block.
        Log.v(TAG, "insert " + tableName + " cv:" + cv.toString());
        try {
            return resolver.insert(getTableUri(tableName), cv);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        // Null on failure, including a call made before init.
        return null;
    }

    public synchronized void purge() {
        Log.e(TAG, "purge");
        try {
            // Deletes all rows of 13 tables, one at a time. Each delete catches its own errors, so
            // a failing table does not stop the rest. Calling the synchronized delete from here is
            // allowed because both lock the same instance.
            delete("search_history", null, null);
            delete("follow_user", null, null);
            delete("users", null, null);
            delete("add_tag_history", null, null);
            delete("recent_contacts", null, null);
            delete("chat_emoticon", null, null);
            delete("chat_emoticon_group", null, null);
            delete("recommend_friends_v2", null, null);
            delete("publish_request_video", null, null);
            delete("story_feed", null, null);
            delete("publish_request_story_photo", null, null);
            delete("publish_request_story_video", null, null);
            delete("guide_table", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Log.v(TAG, "rawQuery " + sql + " " + ArrayUtils.join(selectionArgs, ", "));
        Cursor cursor = null;
        try {
            // Projection, selection and sort order are null, so only the encoded SQL and
            // selectionArgs reach the provider. The caller owns the returned cursor and must close
            // it.
            cursor = resolver.query(getRawQueryUri(sql), null, null, selectionArgs, null);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return cursor;
    }

    public synchronized void update(String tableName, ContentValues cv, String whereClause, String[] whereArgs) {
        Log.v(TAG, "update " + tableName + " where:" + whereClause + " "
                + (whereArgs == null ? "" : TextUtils.join(", ", whereArgs)) + " cv:" + cv.toString());
        try {
            resolver.update(getTableUri(tableName), cv, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    @Nullable
    public Cursor rawQuery(String tableName, String[] columns, String where, String[] selectionArgs, String groupBy) {
        Log.v(TAG, "rawQuery ContentProvider: " + tableName);
        Cursor cursor = null;
        try {
            // groupBy is passed in the sortOrder position of ContentResolver.query.
            cursor = resolver.query(getTableUri(tableName), columns, where, selectionArgs, groupBy);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return cursor;
    }

    public static Uri getRawQueryUri(String sql) {
        return Uri.parse(BASE_URI + "?raw_query=" + Uri.encode(sql));
    }

    public static Uri getTableUri(String tableName) {
        return Uri.parse(BASE_URI + tableName);
    }

    @SuppressWarnings("unused")
    public static Uri getTableUriNoNotify(String tableName) {
        // Same table URI with a notify=false query parameter for the provider to read.
        return Uri.parse(BASE_URI + tableName + "?notify=false");
    }
}
