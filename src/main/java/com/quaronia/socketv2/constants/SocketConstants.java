/*
 * Shared keys, protocol type codes and timings for the socket layer. The string keys name values
 * stored through SocketLocalEditor or placed in broadcast bundles, and the times are in
 * milliseconds.
 */
package com.quaronia.socketv2.constants;

import android.os.Build;

public class SocketConstants {
    public static final String HAND_SHAKE_RESULT = "hand_shake_result";
    public static final String HAND_SHAKE_OK = "hand_shake_ok";
    /**
     * startReconnect writes HAND_SHAKE_DEFAULT under HAND_SHAKE_RESULT before each connection
     * attempt.
     */
    public static final String HAND_SHAKE_DEFAULT = "hand_shake_default";

    /**
     * Persisted retry counter: reconnectSocketDelay reads and increments it, and connect() resets
     * it to 0.
     */
    public static final String RECONNECT_SOCKET_TIMES = "reconnect_socket_times";
    public static final String SOCKET_CONNECT_STATUS = "socket_connect_status";
    public static final String SOCKET_CONNECT_ADDRESS = "socket_connect_address";
    public static final String SOCKET_RECONNECT_TOAST = "long_reconnect_toast";
    public static final String IS_LIVING = "is_living";

    public static final String YES = "yes";
    public static final String NO = "no";

    public static final String DB_NAME = "socket.db";
    public static final int DB_VERSION = 2;
    public static final String SQL_SOCKET_COMMON_TABLE = "socket_common";
    public static final String SQL_SOCKET_ADDR_TABLE = "socket_addr";
    public static final String SQL_SOCKET_CONNECT_HISTORY = "socket_connect_history";

    public static final long MAGIC = 0xFEA94831L;

    public static final int FAILURE = 0xC9;
    public static final int SUCCESS = 0xC8;
    public static final int TYPE_ADDRESS_NULL = 0x1;
    public static final int TYPE_HAND_SHAKE = 0xFE;
    public static final int TIME_OUT_HAND_SHAKE = 10000;
    public static final int VERSION_2 = 1;
    public static final int TYPE_PING = 0xFF;
    /**
     * Sent to the main process by connect(), with a null body, whenever a fresh connect starts.
     */
    public static final int TYPE_RECONNECT = 300;

    public static final int TYPE_HQ = 240;
    public static final int TYPE_HQ_ANSWER_ACK = 241;

    /**
     * PingManager checks for a missing pong 1000 ms after a ping and reconnects after 4000 ms;
     * PING_FREQUENCY is 30 × 6 × 1000 = 180000 ms, one regular ping every three minutes.
     */
    public static final int TIME_NEED_RESEND_PING = 1000;
    public static final int PING_FREQUENCY_5S = 5 * 1000;
    public static final int PING_FREQUENCY = 30 * 6 * 1000;
    public static final int TIME_OUT_SEND_PING = 4000;


    public static final String OS_NAME = "android";
    /**
     * Read from Build once, when this class is initialised.
     */
    public static final String DEVICE_NAME = Build.MODEL;
    public static final String OS_VERSION = Build.VERSION.RELEASE;


    /**
     * MESSAGE_TYPE and MESSAGE_BODY go into a Bundle, which is itself put into the intent under
     * MESSAGE_EXTRA.
     */
    public static final String MESSAGE_EXTRA = "message_extra";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_BODY = "message_body";

    public static final String MESSAGE_LOG_ID = "message_ID";

}
