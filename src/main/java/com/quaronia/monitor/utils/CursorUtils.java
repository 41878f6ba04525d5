/*
 * Wraps the Cursor getters so that a missing column (getColumnIndex below 0) or an SQL NULL cell
 * gives 0, 0L or null instead of a read.
 */
package com.quaronia.monitor.utils;

import android.database.Cursor;

/**
 * Reads a column by name; a column that the cursor lacks gives 0 or null.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // index < 0 is tested first, so isNull and getLong are never called with -1.
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    public static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
