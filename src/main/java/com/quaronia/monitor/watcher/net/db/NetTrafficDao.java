/*
 * Maps UserTrafficRecord entities to the "net" table for BaseDao. The uid column is the key, so
 * key lookups, updates and deletes act on one user's row.
 */
package com.quaronia.monitor.watcher.net.db;

import android.database.sqlite.SQLiteDatabase;

import com.quaronia.monitor.data.db.BaseDao;

public class NetTrafficDao extends BaseDao<UserTrafficRecord> {

    public static final String TABLE_NAME = "net";

    public NetTrafficDao(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public String getNullColumnHack() {
        // SQLite uses this column to insert a row when the values are empty, as toContentValues
        // returns when traffic is null.
        return UserTraffic.COLUMN_WIFI_RX;
    }

    @Override
    public String getKeyColumn() {
        return UserTraffic.COLUMN_UID;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public UserTrafficRecord newEntity() {
        return new UserTrafficRecord();
    }
}
