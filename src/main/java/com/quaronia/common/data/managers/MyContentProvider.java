/*
 * Every operation below resolves its table with table(uri) and runs the matching SQLiteDatabase
 * call on the helper a subclass installs through setSQLiteOpenHelper. query reads from the
 * readable database and registers the uri on the returned cursor. insert, bulkInsert, delete and
 * update write to the writable database and call notifyChange only when something changed, so
 * cursors registered on the same uri learn of the write. The helper has to be set before the first
 * call.
 */
package com.quaronia.common.data.managers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A ContentProvider over one SQLite database (the subclass hands in its SQLiteOpenHelper): the
 * first path segment of a uri names the table (content://authority/table); a uri with the query
 * parameter raw_query runs that SQL with the selection args. Changes notify the table uri unless
 * the uri carries notify=false.
 */
public abstract class MyContentProvider extends ContentProvider {
    private static final String RAW_QUERY = "raw_query";
    private static final String NOTIFY = "notify";

    /**
     * Null until a subclass calls setSQLiteOpenHelper; each CRUD method dereferences it, so a call
     * made before that throws NullPointerException.
     */
    private SQLiteOpenHelper sqLiteOpenHelper;

    protected void setSQLiteOpenHelper(SQLiteOpenHelper helper) {
        this.sqLiteOpenHelper = helper;
    }

    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return sqLiteOpenHelper;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return table;
    }

    private void notifyChange(Uri uri) {
        // Only the exact lower-case string "false" turns notification off; the uri notified is the
        // one passed in, query parameters included.
        if ("false".equals(uri.getQueryParameter(NOTIFY)) || getContext() == null) {
            return;
        }
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String rawQuery = uri.getQueryParameter(RAW_QUERY);
        Cursor cursor;
        // When raw_query is present the table segment is not needed, and projection, selection and
        // sortOrder are ignored; only selectionArgs reach the SQL.
        if (!TextUtils.isEmpty(rawQuery)) {
            cursor = db.rawQuery(rawQuery, selectionArgs);
        } else {
            cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (cursor != null && getContext() != null) {
            // Registering the uri lets a later notifyChange on the same uri tell this cursor's
            // observers that its data is stale.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // A uri with no path segments, such as one carrying only raw_query, gives
        // "vnd.android.cursor.dir/raw" instead of reaching the exception in table().
        return "vnd.android.cursor.dir/" + (uri.getPathSegments().isEmpty() ? "raw" : table(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        long rowId = db.insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; the caller then gets null and no
        // notification is sent.
        if (rowId < 0) {
            return null;
        }
        notifyChange(uri);
        return Uri.withAppendedPath(uri, String.valueOf(rowId));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        String table = table(uri);
        int count = 0;
        // All inserts commit together in one transaction. A row whose insert returns -1 is only
        // left out of the count, but an exception leaves the loop before setTransactionSuccessful,
        // so endTransaction rolls back the whole batch.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                if (db.insert(table, null, cv) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification covers the whole batch, and none is sent when no row went in.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row in the table.
        int count = sqLiteOpenHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = sqLiteOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
