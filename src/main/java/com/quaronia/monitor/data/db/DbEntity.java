package com.quaronia.monitor.data.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Base DbEntity for DB integration
 */
public interface DbEntity {
    /**
     * Value of the DAO's key column. An empty key makes lookups, updates and deletes by entity do
     * nothing.
     */
    String getKey();

    void fill(Cursor cursor);

    ContentValues toContentValues();
}
