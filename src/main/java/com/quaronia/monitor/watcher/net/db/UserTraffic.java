/*
 * Holds one traffic row in memory: the uid, the period start, the last update time, the type seen
 * at that update, the baseline totals and four accumulated byte counters. create opens a fresh
 * period with zeroed counters and the current totals as baseline. toBean reads the counter pair
 * for one network type into a NetRecord for upload. The column constants name the table columns
 * used by the record mapping, the partial updates and the raw SQL.
 */
package com.quaronia.monitor.watcher.net.db;

import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.monitor.watcher.net.NetRecord;
import com.quaronia.monitor.watcher.net.NetRecord.NetType;

public class UserTraffic {
    /**
     * These strings must match the table's column names; they are also concatenated into SQL in
     * UserTrafficManager.
     */
    public static final String COLUMN_UID = "uid";
    public static final String COLUMN_ORI_TIME = "ori_time";
    public static final String COLUMN_LAST_TIME = "last_time";
    public static final String COLUMN_LAST_NET_TYPE = "last_net_type";
    public static final String COLUMN_LAST_TX = "last_tx";
    public static final String COLUMN_LAST_RX = "last_rx";
    public static final String COLUMN_DATA_TX = "data_tx";
    public static final String COLUMN_DATA_RX = "data_rx";
    public static final String COLUMN_WIFI_TX = "wifi_tx";
    public static final String COLUMN_WIFI_RX = "wifi_rx";

    public long uid;
    public long oriTime;
    public long lastTime;
    public NetType netType;
    public long lastTx;//total bytes sent at last update
    public long lastRx;//total bytes received at last update

    public long dataTx;//max 9 223 372 036 854 775 807
    public long dataRx;//max 9 223 372 036 854 775 807
    public long wifiTx;//bytes sent over wifi
    public long wifiRx;//bytes received over wifi

    public static UserTraffic create(long uid, NetType type) {
        UserTraffic traffic = new UserTraffic();
        traffic.uid = uid;
        // At creation the period start and the last update share one timestamp.
        traffic.oriTime = traffic.lastTime = System.currentTimeMillis();
        traffic.netType = type;
        traffic.lastTx = TrafficInfoUtil.getTotalTxBytes();
        traffic.lastRx = TrafficInfoUtil.getTotalRxBytes();
        traffic.dataTx = 0;
        traffic.dataRx = 0;
        traffic.wifiTx = 0;
        traffic.wifiRx = 0;
        return traffic;
    }

    /**
     * Any type other than WIFI or DATA yields 0, and so does getTxByNetType.
     */
    private long getRxByNetType(NetType type) {
        long rx = 0;
        switch (type) {
            case WIFI:
                rx = this.wifiRx;
                break;
            case DATA:
                rx = this.dataRx;
                break;
            default:
                break;
        }
        return rx;
    }

    private long getTxByNetType(NetType type) {
        long tx = 0;
        switch (type) {
            case WIFI:
                tx = this.wifiTx;
                break;
            case DATA:
                tx = this.dataTx;
                break;
            default:
                break;
        }
        return tx;
    }

    /**
     * The record covers oriTime to uploadTime. For example, with wifiTx 1100 and type WIFI, tx is
     * 1100 and rx is wifiRx.
     */
    public NetRecord toBean(long uploadTime, NetType netType) {
        NetRecord record = new NetRecord();
        record.setUid(uid);
        record.setStartTime(oriTime);
        record.setEndTime(uploadTime);
        record.setNetType(netType);
        record.setTx(getTxByNetType(netType));
        record.setRx(getRxByNetType(netType));
        record.setModule(NetRecord.SummaryType.TOTAL);
        record.setContent("");
        return record;
    }
}
