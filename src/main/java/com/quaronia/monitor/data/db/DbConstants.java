package com.quaronia.monitor.data.db;

/**
 * Description: 常量字段
 */

public class DbConstants {

    /**
     * Schema versions. VERSION_3 is the one PerformDatabaseHelper opens with, and an upgrade from
     * below it drops the net table.
     */
    public static final int VERSION_1 = 1;
    public static final int VERSION_3 = 3;

    public static final String TABLE_IMMEDIATE = "immediate";
    public static final String TABLE_DELAYED = "delayed";
    /**
     * Also used as the database name in PerformDatabaseHelper.
     */
    public static final String TABLE_PERFORM = "perform";
    public static final String TABLE_NET = "net";

    /**
     * Columns of the immediate and delayed tables.
     */
    public static final String COLUMN_PID = "pid";
    public static final String COLUMN_TEXT = "text";

    // net 网络流量使用监控
    public static final String COLUMN_UID = "uid";
    // net 统计开始采集时间
    public static final String COLUMN_ORI_TIME = "ori_time";
    // net 上一次记录的最后时间
    public static final String COLUMN_LAST_TIME = "last_time";
    // net 上次记录的最后网络类型
    public static final String COLUMN_LAST_NET_TYPE = "last_net_type";
    // net 上一次总上行数据
    public static final String COLUMN_LAST_TX = "last_tx";
    // net 上一次总下行数据
    public static final String COLUMN_LAST_RX = "last_rx";
    // net 目前总上行数据
    public static final String COLUMN_DATA_TX = "data_tx";
    // net 目前总下行数据
    public static final String COLUMN_DATA_RX = "data_rx";
    // net wifi 目前总上行数据
    public static final String COLUMN_WIFI_TX = "wifi_tx";
    // net wifi 目前总下行数据
    public static final String COLUMN_WIFI_RX = "wifi_rx";
}
