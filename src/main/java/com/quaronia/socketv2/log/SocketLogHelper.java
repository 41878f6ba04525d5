/*
 * Builds one JSON record per socket event and hands it off for delivery. Each log method starts
 * from SocketLogUtil.getJSONObject, which carries the shared device and time fields, and adds the
 * status, host and reason values plus any method-specific extras. It then passes the record to
 * SocketLogUtil.addLogByJson, which broadcasts it, and echoes it to Log.e with the long_socket
 * prefix. The string constants are the status values callers pass in; the methods do not check
 * them. Any Exception while building or sending is caught and printed, so a logging failure does
 * not reach the socket code.
 */
package com.quaronia.socketv2.log;

import androidx.annotation.WorkerThread;

import com.quaronia.utils.Log;

import org.json.JSONObject;

public class SocketLogHelper {
    /**
     * Tag for the Log.e echo only; the broadcast record does not include it.
     */
    private static final String TAG = "SocketLogHelper";

    //socket 建立链接日志
    /**
     * socket开始创建
     */
    public static final String SOCKET_CREATE_START = "socket_create_start";
    /**
     * socket创建成功
     */
    public static final String SOCKET_CREATE_SUCCESS = "socket_create_success";
    /**
     * socket创建失败
     */
    public static final String SOCKET_CREATE_EXCEPTION = "socket_create_exception";
    /**
     * socket关闭异常
     */
    public static final String SOCKET_CREATE_CLOSED_EXCEPTION = "socket_create_closed_exception";

    /**
     * 与服务器握手过程异常，握手过链接不上
     */
    public static final String SOCKET_HAND_SHAKE_FAILURE = "socket_hand_shake_failure";
    /**
     * 与服务器握手过程成功
     */
    public static final String SOCKET_HAND_SHAKE_SUCCESS = "socket_hand_shake_success";
    /**
     * 与服务端握手开始
     */
    public static final String SOCKET_HAND_SHAKE_START = "socket_hand_shake_start";

    /**
     * Like every constant here, this is only a status string: the log methods store whatever
     * status they receive under the status key, so a new event needs just a new constant.
     */
    public static final String SOCKET_HAND_SHAKE_TIME_OUT = "socket_hand_shake_time_out";
    /**
     * 心跳包失败
     */
    public static final String SOCKET_HEARTBEAT_FAILURE = "socket_heartbeat_failure";
    /**
     * 重连次数
     */
    public static final String SOCKET_RECONNECT_TIMES = "socket_reconnect_times";
    /**
     * 重连全部失败
     */
    public static final String SOCKET_RECONNECT_ALL_FAILURE = "socket_reconnect_all_failure";


    //socket 获取ip 和建链

    /*socket 解析ip 地址异常*/
    public static final String SOCKET_PRE_CHECK_ADDRESS_EXCEPTION = "socket_pre_check_address_exception";
    /**
     * socket ip地址非法
     */
    public static final String SOCKET_PRE_CHECK_ADDRESS_ILLEGAL = "socket_pre_check_address_illegal";
    public static final String SOCKET_PRE_CHECK_ADDRESS_NULL = "socket_pre_check_address_null";
    /**
     * 没有网络
     */
    public static final String SOCKET_PRE_CHECK_NO_NET = "socket_pre_check_no_net";
    public static final String SOCKET_PRE_CHECK_NET_EXCEPTION = "socket_pre_check_net_exception";

    //socket 写入消息
    /**
     * 写入数据终止不写入
     */
    public static final String SOCKET_WRITE_CLOSED_EXCEPTION = "socket_write_closed_exception";
    public static final String SOCKET_WRITE_EXCEPTION = "socket_write_exception";

    //socket 读取消息
    /**
     * 读到头消息为null,head 消息可能是null,读取
     * 不到head
     */
    public static final String SOCKET_READ_HEADER_NULL = "socket_read_header_null";
    public static final String SOCKET_READ_BODY_ERROR = "socket_read_body_error";
    /**
     * 读取操作，关闭异常
     */
    public static final String SOCKET_READ_CLOSED_EXCEPTION = "socket_read_closed_exception";
    /**
     * 读取过程其他异常
     */
    public static final String SOCKET_READ_EXCEPTION = "socket_read_exception";
    /**
     * 解析body异常
     */
    public static final String SOCKET_READ_PARSE_BODY_ERROR = "socket_read_parse_body_error";
    /**
     * 处理消息异常
     */
    public static final String SOCKET_READ_HANDLE_MSG_ERROR = "socket_read_handle_msg_error";
    /**
     * 操作退出
     */
    public static final String SOCKET_READ_QUIT_READER = "socket_read_quit_reader";
    /**
     * 读取的数据发送失败
     */
    public static final String SOCKET_READ_SEND_ERROR = "socket_read_send_error";
    /**
     * 数据在主线程中处理
     */
    public static final String SOCKET_READ_DATA_MAIN = "socket_read_data_main_process";
    /**
     * 数据在子线程中处理
     */
    public static final String SOCKET_READ_DATA_HANDLE = "socket_read_data_handle";

    /**
     * 数据解码成功
     */
    public static final String SOCKET_READ_DATA_SUCCESS = "socket_read_data_success";



    //广播相关
    /*socket 异常广播*/
    public static final String SOCKET_BROADCAST_EXCEPTION = "socket_broad_cast_exception";

    /**
     * Records socket creation. The argument named type goes under the status key and the argument
     * named status goes under extra, so the event constant must be passed as type for it to appear
     * as the record's status.
     */
    @WorkerThread
    public static void logSocketCreate(String host, String type, String desc, String status) {
        // getJSONObject runs inside the try, so a missing config or a JSONException ends here as a
        // printed stack trace and no broadcast is sent.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", type);
            json.put("host", host);
            json.put("reason", desc);
            json.put("extra", status);
            SocketLogUtil.addLogByJson(json);
            // Echoed at error level for every event, including start and success events.
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handshake events; the record holds only status, host and reason on top of the common fields.
     */
    @WorkerThread
    public static void logSocketHandShake(String host, String status, String desc) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same record shape as logSocketHandShake; only the status value passed tells the two apart.
     */
    @WorkerThread
    public static void logSocketHeartbeat(String host, String status, String desc) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Record shape matches logSocketHandShake; the status value alone identifies which pre-check
     * failed.
     */
    @WorkerThread
    public static void logSocketPreCheckNoNetwork(String host, String status, String desc) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Three-argument read log; the four-argument overload below also records the handshake status.
     */
    @WorkerThread
    public static void logSocketRead(String host, String status, String desc){
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reconnect record: times is stored as a JSON number rather than a string, so times 3 gives
     * "times":3, and fromTime goes under the source key.
     */
    @WorkerThread
    public static void logSocketReconnect(String host, String fromTime, String status, int times, String desc) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            json.put("times", times);
            json.put("source", fromTime);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息写入日志
     */
    @WorkerThread
    public static void logSocketWrite(String host, String status, String desc) {
        // Write events use the same status, host and reason layout as the other three-field
        // records.
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overload of logSocketRead whose extra successStatus argument lands under handshake_status,
     * so a read event carries the handshake state alongside its own status.
     */
    @WorkerThread
    public static void logSocketRead(String host, String successStatus, String status, String desc) {
        try {
            JSONObject json = SocketLogUtil.getJSONObject();
            json.put("status", status);
            json.put("host", host);
            json.put("reason", desc);
            json.put("handshake_status", successStatus);
            SocketLogUtil.addLogByJson(json);
            Log.e(TAG, "long_socket " + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
