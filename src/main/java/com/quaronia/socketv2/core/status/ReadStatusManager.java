/*
 * Receives read-side status codes as Android Handler messages and reacts to each one. Data
 * messages carry type, log id, sequence number and body in the message Bundle under the KEY_READ_
 * constants. Each data message is acknowledged to the server and then forwarded to
 * HandleMessageCenter. A handshake success resets the reconnect counter, sends type 0xFE to the
 * main side and starts PingManager, while a handshake failure closes the socket and schedules a
 * delayed reconnect. Read errors log on a Worker thread and reconnect at once, some after stopping
 * the writer; end-of-stream, body and parse errors only log.
 */
package com.quaronia.socketv2.core.status;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.core.PingManager;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.data.AckMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.nio.ByteBuffer;

/**
 * socket读取状态管理
 */

public class ReadStatusManager extends Handler {
    /**
     * socket已自然关闭
     */
    public static final int READ_END = 0;
    /**
     * socket读取发生发生异常
     */
    public static final int READ_OTHER_EXCEPTION = 2;
    /**
     * socket读取到一半时socket被关闭
     */
    public static final int READ_CLOSED_EXCEPTION = 1;
    /**
     * 收到的数据为空
     */
    public static final int READ_HEADER_NULL = 3;
    /**
     * body.length()<0
     */
    public static final int READ_BODY_ERROR = 4;
    /**
     * 握手成功
     */
    public static final int READ_HANDSHAKE_SUCCESS = 5;
    /**
     * 握手失败
     */
    public static final int READ_HANDSHAKE_FAILURE = 6;
    /**
     * socket读取到数据
     */
    public static final int READ_DATA_SUCCESS = 7;
    /**
     * 收到高清赛ack时
     */
    public static final int READ_HQ_ANSWER_ACK = 8;
    /**
     * 消息处理发生错误
     */
    public static final int READ_HANDLE_MSG_EXCEPTION = 9;
    /**
     * body转换成string时发生错误
     */
    public static final int READ_PARSE_BODY_EXCEPTION = 10;
    /**
     * type
     */
    public static final String KEY_READ_TYPE = "read_type";
    /**
     * logId
     */
    public static final String KEY_READ_LOG_ID = "read_log_id";
    /**
     * body
     */
    public static final String KEY_READ_BODY = "read_body";
    /**
     * 序列号
     */
    public static final String KEY_READ_SEQ_NUM = "read_seq_num";
    private static final String TAG = "ReadStatusManager";
    /**
     * Built lazily by getInstance. As a no-argument Handler, it handles messages on the looper of
     * the thread that first calls getInstance.
     */
    private static ReadStatusManager instance;
    /**
     * True from a handshake success until the next data message is handled, so only the first data
     * message after each handshake is logged with its type.
     */
    private static volatile boolean handShaked = false;

    private static void logReadDataSuccess(int type) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_data_success", "type:" + type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logReadSendError(Throwable e) {
        try {
            SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_send_error", "error:" + e.toString());
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The log includes the stored hand_shake_result, falling back to hand_shake_default, so the
     * record shows how the last handshake ended. The writer is then stopped and a reconnect starts
     * immediately, unlike a handshake failure, which waits.
     */
    private void handleReadClosed(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), SocketLocalEditor.get("hand_shake_result", "hand_shake_default"), "socket_read_closed_exception", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //退出发送线程
        SocketFactory.quitWriter();
        //执行重连
        SocketConnectManager.getDefault().connect();
    }

    /**
     * Bundle entries that are missing read as 0 for the numbers and as null for the body.
     */
    private static void handleReadData(Message msg) {
        try {
            Bundle data = msg.getData();
            if (data != null) {
                int type = data.getInt(KEY_READ_TYPE);
                if (handShaked) {
                    // Cleared before logging, so later data messages skip this log until the next
                    // handshake success.
                    handShaked = false;
                    try {
                        Worker.postWorker(() -> logReadDataSuccess(type));

                    } catch (Exception e) {
                    }
                }
                // The ack is handed to SocketFactory before the body is dispatched. Any Throwable
                // in either step is printed and logged on a worker instead of reaching
                // handleMessage.
                long logId = data.getLong(KEY_READ_LOG_ID);
                int seqNum = data.getInt(KEY_READ_SEQ_NUM);
                byte[] body = data.getByteArray(KEY_READ_BODY);
                //发送ack消息
                SocketFactory.sendMsg(new AckMessage(type, logId, seqNum));
                //分发socket数据
                HandleMessageCenter.sendToMainMessage(type, body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                Worker.postWorker(() -> logReadSendError(e));

            } catch (Exception e1) {
            }
        }
    }

    /**
     * 获取实例
     */
    public static ReadStatusManager getInstance() {
        if (instance == null) {
            synchronized (ReadStatusManager.class) {
                if (instance == null) {
                    instance = new ReadStatusManager();
                }
            }
        }
        return instance;
    }


    private static void handleReadHqAck(Message msg) {
        try {
            Bundle data = msg.getData();
            if (data != null) {
                int type = data.getInt(KEY_READ_TYPE);
                long logId = data.getLong(KEY_READ_LOG_ID);
                // The log id is written as 8 bytes in ByteBuffer's default big-endian order, and
                // that array becomes the body for this type. For example, a log id of 258 becomes
                // 00 00 00 00 00 00 01 02.
                ByteBuffer bb = ByteBuffer.allocate(8);
                bb.putLong(0, logId);
                HandleMessageCenter.sendToMainMessage(type, bb.array());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void handleHandleMsgError(String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_handle_msg_error", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // This handler also receives any Exception that escapes handleMessage. Unlike the
        // read-exception handlers, it reconnects without stopping the writer first.
        SocketConnectManager.getDefault().connect();
    }

    private void handleHandShakeFailure(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_failure", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The socket is closed first, then the retry goes through the delayed reconnect path also
        // used for creation failures.
        SocketFactory.close("handshake_failure");
        Log.e(TAG, "socket_v2 handshake failure and reconnect delay");
        SocketConnectManager.getDefault().reconnectSocketDelay("handshake_failure");
    }

    private void handleHandShakeSuccess() {
        // Set before anything else, so the very next data message is logged.
        handShaked = true;
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_success", "hand shake successfully!");
            }
        });
        //清空重连次数
        SocketLocalEditor.put("reconnect_socket_times", 0);
        // Type 0xFE with a null body is sent to the main side on every handshake success, and
        // pinging starts only after that.
        HandleMessageCenter.sendToMainMessage(0xFE, null);
        PingManager.getDefault().init();
    }

    private void handleHeaderNull(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_header_null", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty header triggers a reconnect without stopping the writer and without the
        // handshake result in the log.
        SocketConnectManager.getDefault().connect();
    }

    private void handleReadException(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), SocketLocalEditor.get("hand_shake_result", "hand_shake_default"), "socket_read_exception", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
        //退出发送线程
        SocketFactory.quitWriter();
        //执行重连
        SocketConnectManager.getDefault().connect();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every branch runs inside one try, so any Exception a handler throws is routed to
        // handleHandleMsgError, which logs it and reconnects. Codes that carry text turn a null
        // obj into an empty string.
        try {
            switch (msg.what) {
                case READ_END:
                    logReaderEnd();
                    break;
                case READ_CLOSED_EXCEPTION:
                    handleReadClosed(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_OTHER_EXCEPTION:
                    handleReadException(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_HEADER_NULL:
                    handleHeaderNull(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_BODY_ERROR:
                    logReadBodyError();
                    break;
                case READ_HANDSHAKE_SUCCESS:
                    handleHandShakeSuccess();
                    break;
                case READ_HANDSHAKE_FAILURE:
                    handleHandShakeFailure(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_DATA_SUCCESS:
                    handleReadData(msg);
                    break;
                case READ_HQ_ANSWER_ACK:
                    handleReadHqAck(msg);
                    break;
                case READ_HANDLE_MSG_EXCEPTION:
                    handleHandleMsgError(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                case READ_PARSE_BODY_EXCEPTION:
                    handleParseBodyError(msg.obj != null ? String.valueOf(msg.obj) : "");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            handleHandleMsgError(e.toString());
        }
    }

    /**
     * Only logs; the connection is left as it is.
     */
    private void handleParseBodyError(final String msg) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_parse_body_error", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * READ_BODY_ERROR likewise only logs, with fixed text.
     */
    private void logReadBodyError() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketRead(SocketUtil.getCurrentSocketAddress(), "socket_read_body_error", "body.length()<0");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * READ_END writes only to the local log, with no remote record and no reconnect.
     */
    private void logReaderEnd() {
        Log.e(TAG, "socket_v2 socketReader end!!!!!!!!");
    }

    private ReadStatusManager() {
    }
}
