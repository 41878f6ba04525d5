/*
 * Negative integer codes naming request failures: unknown, timeout, connection, JSON parsing and
 * network.
 */
package com.quaronia.common.http.utils;

public interface ExceptionReason {
    /**
     * 未知错误
     */
    int  UNKNOWN_ERROR = -1;
    /**
     * 连接超时
     */
    int TIMEOUT_ERROR = -2;
    /**
     * 连接失败
     */
    int CONNECT_ERROR = -3;
    /**
     * Json解析异常
     */

    int  JSON_ERROR =  -4;
    /**
     * 网络异常
     */
    int  BAD_NETWORK = -5;

}
