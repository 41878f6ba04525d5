/*
 * Keeps per-uid traffic counters in the "net" table and splits the byte totals from
 * TrafficInfoUtil into wifi and mobile-data buckets. Each row stores the totals last seen
 * (lastTx/lastRx) and the network type at that moment. An update adds the change since then to the
 * bucket of the stored type and moves the baseline to the current totals. getUploadList turns rows
 * older than an interval into two upload records each, deletes rows for other uids and restarts
 * the current uid's row.
 */
package com.quaronia.monitor.watcher.net;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.data.db.PerformDatabaseHelper;
import com.quaronia.monitor.helper.AppContext;
import com.quaronia.monitor.helper.UidStore;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.monitor.watcher.net.NetRecord.NetType;
import com.quaronia.monitor.watcher.net.db.NetTrafficDao;
import com.quaronia.monitor.watcher.net.db.UserTraffic;
import com.quaronia.monitor.watcher.net.db.UserTrafficRecord;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class UserTrafficManager {
    private static final String TAG = "UserTrafficManager";
    private PerformDatabaseHelper dbHelper;
    private NetTrafficDao trafficDao;

    public UserTrafficManager() {
        dbHelper = PerformDatabaseHelper.getInstance(AppContext.getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        trafficDao = new NetTrafficDao(db);
    }

    /**
     * Treats -1 for a number, or an empty type label, as "leave this column unchanged", which
     * allows partial updates. As a result the value -1 can never be written; 0 is written
     * normally.
     */
    private static ContentValues buildContentValues(long uid, long ori_time, long last_time,
                                                    String last_net_type, long last_tx, long last_rx,
                                                    long data_tx, long data_rx, long wifi_tx, long wifi_rx) {
        ContentValues values = new ContentValues();
        if (uid != -1) {
            values.put(UserTraffic.COLUMN_UID, uid);
        }
        if (ori_time != -1) {
            values.put(UserTraffic.COLUMN_ORI_TIME, ori_time);
        }
        if (last_time != -1) {
            values.put(UserTraffic.COLUMN_LAST_TIME, last_time);
        }
        if (!TextUtils.isEmpty(last_net_type)) {
            values.put(UserTraffic.COLUMN_LAST_NET_TYPE, last_net_type);
        }
        if (last_tx != -1) {
            values.put(UserTraffic.COLUMN_LAST_TX, last_tx);
        }
        if (last_rx != -1) {
            values.put(UserTraffic.COLUMN_LAST_RX, last_rx);
        }
        if (data_tx != -1) {
            values.put(UserTraffic.COLUMN_DATA_TX, data_tx);
        }
        if (data_rx != -1) {
            values.put(UserTraffic.COLUMN_DATA_RX, data_rx);
        }
        if (wifi_tx != -1) {
            values.put(UserTraffic.COLUMN_WIFI_TX, wifi_tx);
        }
        if (wifi_rx != -1) {
            values.put(UserTraffic.COLUMN_WIFI_RX, wifi_rx);
        }
        return values;
    }

    /**
     * Credits traffic to the type the row was recorded under, once the network has changed.
     * Example: the row holds WIFI, lastTx 1000 and wifiTx 500, and now the tx total is 1600 on
     * DATA. The delta is 600, so wifiTx becomes 1100, the data columns are left as they are,
     * last_tx becomes 1600 and the type becomes DATA.
     */
    public void updateTraffic(long uid) {
        // Expects a row for uid to exist, such as one created by addUserTraffic. getTraffic is
        // called on the lookup result without a check.
        UserTraffic traffic = trafficDao.findByKey(uid + "").getTraffic();
        NetType type = TrafficInfoUtil.getNetworkType();
        // Acts only when the type differs; updateCurrentNetTraffic covers the same-type case.
        if (traffic.netType != type) {
            long curtx = TrafficInfoUtil.getTotalTxBytes();
            long currx = TrafficInfoUtil.getTotalRxBytes();
            long tx_delta = curtx - traffic.lastTx;
            long rx_delta = currx - traffic.lastRx;

            long now = System.currentTimeMillis();
            String last_net_type = type.label;
            long last_tx = curtx;
            long last_rx = currx;
            // If the stored type is neither DATA nor WIFI, all four counters stay -1 and are not
            // written. Only the time, type and baseline move, and the delta is not credited to any
            // bucket.
            long data_tx = traffic.netType == NetType.DATA ? traffic.dataTx + tx_delta : -1;
            long data_rx = traffic.netType == NetType.DATA ? traffic.dataRx + rx_delta : -1;
            long wifi_tx = traffic.netType == NetType.WIFI ? traffic.wifiTx + tx_delta : -1;
            long wifi_rx = traffic.netType == NetType.WIFI ? traffic.wifiRx + rx_delta : -1;

            ContentValues values = buildContentValues(-1, -1, now, last_net_type, last_tx, last_rx, data_tx, data_rx, wifi_tx, wifi_rx);
            trafficDao.updateByKey(values, uid + "");
        }
    }

    /**
     * Sets the baseline of every row to 0, so the next update credits the full current totals. The
     * accumulated counters are left untouched.
     */
    public void resetTraffic() {
        ContentValues values = buildContentValues(-1, -1, System.currentTimeMillis(),
                TrafficInfoUtil.getNetworkType().label,
                0, 0, -1, -1, -1, -1);
        trafficDao.updateWhere(values, null, null);
    }

    /**
     * Same-type counterpart of updateTraffic. Example: the row holds DATA, lastRx 200 and dataRx
     * 50, and the rx total is now 500. dataRx becomes 350 and last_rx becomes 500.
     */
    public void updateCurrentNetTraffic(long uid) {
        UserTraffic traffic = trafficDao.findByKey(uid + "").getTraffic();
        NetType type = TrafficInfoUtil.getNetworkType();
        if (traffic.netType == type) {
            long curtx = TrafficInfoUtil.getTotalTxBytes();
            long currx = TrafficInfoUtil.getTotalRxBytes();
            long tx_delta = curtx - traffic.lastTx;
            long rx_delta = currx - traffic.lastRx;

            long now = System.currentTimeMillis();
            String last_net_type = type.label;
            long last_tx = curtx;
            long last_rx = currx;
            long data_tx = traffic.netType == NetType.DATA ? traffic.dataTx + tx_delta : -1;
            long data_rx = traffic.netType == NetType.DATA ? traffic.dataRx + rx_delta : -1;
            long wifi_tx = traffic.netType == NetType.WIFI ? traffic.wifiTx + tx_delta : -1;
            long wifi_rx = traffic.netType == NetType.WIFI ? traffic.wifiRx + rx_delta : -1;

            ContentValues values = buildContentValues(-1, -1, now, last_net_type, last_tx, last_rx, data_tx, data_rx, wifi_tx, wifi_rx);
            trafficDao.updateByKey(values, uid + "");
        }
    }

    /**
     * Selects rows whose period began more than upload_interval ms before now. For example, with
     * ONE_DAY_MILLIS, only rows started over a day ago are returned.
     */
    public List<PLog> getUploadList(long upload_interval) {
        List<PLog> uploadList = new ArrayList<>();
        NetType currentType = TrafficInfoUtil.getNetworkType();
        long now = System.currentTimeMillis();
        long uid = UidStore.getUid();
        String sql = "select * from " + NetTrafficDao.TABLE_NAME + " where " + UserTraffic.COLUMN_ORI_TIME + " < " + (now - upload_interval);
        List<UserTrafficRecord> list = trafficDao.queryWhere(sql, null);//records older than the upload interval
        if (null != list && list.size() > 0) {
            for (UserTrafficRecord rec : list) {
                UserTraffic traffic = rec.getTraffic();
                // Only the current uid's row on the current network gets its pending delta added,
                // and only in memory before it is queued. Other rows are uploaded with their
                // stored totals.
                if (traffic.uid == uid && traffic.netType == currentType) {//update current traffic
                    long curtx = TrafficInfoUtil.getTotalTxBytes();
                    long currx = TrafficInfoUtil.getTotalRxBytes();

                    long tx_delta = curtx - traffic.lastTx;
                    long rx_delta = currx - traffic.lastRx;
                    traffic.wifiTx += currentType == NetType.WIFI ? tx_delta : 0;
                    traffic.wifiRx += currentType == NetType.WIFI ? rx_delta : 0;
                    traffic.dataTx += currentType == NetType.DATA ? tx_delta : 0;
                    traffic.dataRx += currentType == NetType.DATA ? rx_delta : 0;
                }
                // Adds two records per row, one for wifi and one for data, even when a counter is
                // 0.
                uploadList.add(traffic.toBean(now,NetType.WIFI));
                uploadList.add(traffic.toBean(now,NetType.DATA));
                if (traffic.uid != uid) {//delete records of other users
                    // Rows of other uids are deleted after they are queued, so they are uploaded
                    // once.
                    trafficDao.deleteByKey("" + traffic.uid);
                } else {//reset
                    // Setting ori_time to now keeps the row out of this query until another full
                    // interval passes. The counters go to zero and the baseline is read fresh from
                    // TrafficInfoUtil.
                    ContentValues values = buildContentValues(-1, now, now, currentType.label,
                            TrafficInfoUtil.getTotalTxBytes(), TrafficInfoUtil.getTotalRxBytes(), 0, 0, 0, 0);
                    trafficDao.updateByKey(values, uid + "");
                }
            }
        }
        Log.e(TAG, "getUploadList " + uploadList.size());
        return uploadList;
    }

    /**
     * Moves the baseline and the type without crediting the bytes since the last update, so that
     * traffic is not counted.
     */
    public void switchNetType(long uid, NetType netType) {
        ContentValues values = buildContentValues(-1, -1, System.currentTimeMillis(), netType.label,
                TrafficInfoUtil.getTotalTxBytes(), TrafficInfoUtil.getTotalRxBytes(), -1, -1, -1, -1);
        trafficDao.updateByKey(values, uid + "");
    }

    public boolean isUidRecorded(long uid) {
        // A uid of 0 or below returns false without querying.
        return uid > 0 && trafficDao.existsValue(UserTraffic.COLUMN_UID, uid + "");
    }

    public void addUserTraffic(long uid, NetType netType) {
        // Starts a row with zero counters and the current totals as its baseline.
        trafficDao.insert(new UserTrafficRecord(UserTraffic.create(uid, netType)));
    }
}
