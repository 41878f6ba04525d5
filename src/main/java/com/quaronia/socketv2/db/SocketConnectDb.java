package com.quaronia.socketv2.db;

import android.provider.BaseColumns;

/**
 * Socket 服务连接管理
 */
public class SocketConnectDb {

    /**
     * 在 sql 中的字符串
     */
    public final static String SQL_STR = String.format(
            // id
            "(" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    // address
                    + "address VARCHAR,"
                    // status
                    + "status VARCHAR,"
                    // failCount
                    + "fail_count VARCHAR);", ""
    );

}
