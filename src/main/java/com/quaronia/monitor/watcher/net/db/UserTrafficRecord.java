/*
 * Adapts UserTraffic to DbEntity. fill copies a cursor row into the wrapped object, creating one
 * if absent, and toContentValues writes all ten columns back. getKey gives the uid as a string for
 * key lookups. The no-argument constructor leaves traffic null until fill runs.
 */
package com.quaronia.monitor.watcher.net.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.monitor.data.db.DbEntity;
import com.quaronia.monitor.utils.CursorUtils;
import com.quaronia.monitor.watcher.net.NetRecord.NetType;

public class UserTrafficRecord implements DbEntity {
    private UserTraffic traffic;

    public UserTrafficRecord(UserTraffic traffic) {
        this.traffic = traffic;
    }

    public UserTrafficRecord() {
    }

    @Override
    public void fill(Cursor cursor) {
        // A null cursor leaves traffic unchanged, which may mean it stays null.
        if (cursor != null) {
            if (traffic == null) {
                traffic = new UserTraffic();
            }
            traffic.uid = CursorUtils.getLong(cursor, UserTraffic.COLUMN_UID);
            traffic.oriTime = CursorUtils.getLong(cursor, UserTraffic.COLUMN_ORI_TIME);
            traffic.lastTime = CursorUtils.getLong(cursor, UserTraffic.COLUMN_LAST_TIME);
            // The stored string must match what NetType.label wrote in toContentValues.
            traffic.netType = NetType.fromLabel(CursorUtils.getString(cursor, UserTraffic.COLUMN_LAST_NET_TYPE));
            traffic.lastTx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_LAST_TX);
            traffic.lastRx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_LAST_RX);
            traffic.dataTx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_DATA_TX);
            traffic.dataRx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_DATA_RX);
            traffic.wifiTx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_WIFI_TX);
            traffic.wifiRx = CursorUtils.getLong(cursor, UserTraffic.COLUMN_WIFI_RX);
        }
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // A null traffic yields empty values; an insert then depends on the DAO's null column
        // hack.
        if (traffic != null) {
            values.put(UserTraffic.COLUMN_UID, traffic.uid);
            values.put(UserTraffic.COLUMN_ORI_TIME, traffic.oriTime);
            values.put(UserTraffic.COLUMN_LAST_TIME, traffic.lastTime);
            // netType must be set here because its label is read directly; create always sets it.
            values.put(UserTraffic.COLUMN_LAST_NET_TYPE, traffic.netType.label);
            values.put(UserTraffic.COLUMN_LAST_TX, traffic.lastTx);
            values.put(UserTraffic.COLUMN_LAST_RX, traffic.lastRx);
            values.put(UserTraffic.COLUMN_DATA_TX, traffic.dataTx);
            values.put(UserTraffic.COLUMN_DATA_RX, traffic.dataRx);
            values.put(UserTraffic.COLUMN_WIFI_TX, traffic.wifiTx);
            values.put(UserTraffic.COLUMN_WIFI_RX, traffic.wifiRx);
        }
        return values;
    }

    @Override
    public String getKey() {
        // Requires traffic to be set, either by the constructor or by fill.
        return traffic.uid + "";
    }

    /**
     * Returns the wrapped object itself, so the in-place edits getUploadList makes are visible
     * through this record.
     */
    public UserTraffic getTraffic() {
        return traffic;
    }
}
