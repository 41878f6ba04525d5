/*
 * Turns socket-creation status codes, received as Android Handler messages, into follow-up work.
 * Every outcome except a start ends the pending connect attempt through SocketConnectManager, and
 * log records are written on a Worker thread. Address and pre-check failures only log. A closed or
 * other creation error marks the current address as disconnected in SocketAddrDb and schedules a
 * delayed reconnect. On success the handler creates the writer, starts the reader and, 500 ms
 * later, sends the handshake with the configured device id and token. The singleton uses Handler's
 * no-argument constructor, so messages run on the looper of the thread that first calls
 * getInstance.
 */
package com.quaronia.socketv2.core.status;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.core.SocketConnectManager;
import com.quaronia.socketv2.core.SocketFactory;
import com.quaronia.socketv2.core.TimeOutHandler;
import com.quaronia.socketv2.data.HandShakeMessage;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

/**
 * socket创建状态管理 握手在此处,因为只有创建成功才可以发送握手,创建失败显然没法
 */

public class CreateStatusManager extends Handler {
    /**
     * socket地址为空
     */
    public static final int CREATE_ADDRESS_NULL = 0;
    /**
     * socket地址格式非法
     */
    public static final int CREATE_ADDRESS_ILLEGAL = 1;
    /**
     * 检测socket地址发生异常
     */
    public static final int CREATE_ADDRESS_EXCEPTION = 2;
    /**
     * 连接前检测无网络
     */
    public static final int CREATE_PRE_CHECK_NO_NET = 3;
    /**
     * 连接前检测发生异常
     */
    public static final int CREATE_PRE_CHECK_EXCEPTION = 4;
    /**
     * socket创建开始
     */
    public static final int CREATE_SOCKET_START = 5;
    /**
     * socket创建成功
     */
    public static final int CREATE_SOCKET_SUCCESS = 6;
    /**
     * socket在创建时被关闭
     */
    public static final int CREATE_CLOSED_EXCEPTION = 7;
    /**
     * socket创建发生其他异常
     */
    public static final int CREATE_OTHER_EXCEPTION = 8;
    /**
     * A private code kept just past the public range 0 to 8, so the handshake message this handler
     * posts to itself cannot be confused with a creation status.
     */
    private static final int MSG_HANDSHAKE = 9;
    private static final String TAG = "CreateStatusManager";
    /**
     * Set once by getInstance with double-checked locking. It is volatile so that other threads
     * see a fully built instance.
     */
    private static volatile CreateStatusManager instance;

    /**
     * Like most log helpers here, any Throwable from looking up the address or writing the record
     * is printed and swallowed, so a logging failure cannot break the worker task.
     */
    private static void logPreCheckNetException(String excpetion) {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_net_exception", excpetion);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logPreCheckNoNet() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_no_net", "no_net");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logCreateStart(String type) {
        try {
            SocketLogHelper.logSocketCreate(SocketUtil.getCurrentSocketAddress(), "socket_create_start", "start", type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除已排队的握手消息,延时500ms后发送握手
     */
    private void rescheduleHandShake() {
        // Dropping any queued handshake first means several successes within 500 ms still produce
        // only one handshake.
        removeMessages(MSG_HANDSHAKE);
        sendMessageDelayed(obtainMessage(MSG_HANDSHAKE), 500);
    }

    /**
     * 创建连接完毕
     */
    private static void finishCreateConnect() {
        // Called first in every failure and success handler, so the connect attempt is ended
        // before any reconnect is requested. An exception from it is printed and ignored.
        Log.e(TAG, "finishCreateConnect");
        try {
            SocketConnectManager.getDefault().finishConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送握手消息
     */
    private static void sendHandShake() {
        // Both the device id and the token are required. If either is null or empty, the socket is
        // closed with a reason naming the missing value, and neither the timeout nor the handshake
        // is sent.
        String deviceId = SocketConfigDelegate.getConfig().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            Log.e(TAG, "socket_v2 deviceId is null....");
            SocketFactory.close("socket_v2 device_id_is_null");
            return;
        }
        String token = SocketConfigDelegate.getConfig().getToken();
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "socket_v2 token is null....");
            SocketFactory.close("socket_v2 token_is_null");
            return;
        }
        Worker.postWorker(() -> logHandShakeStart());
        // The handshake timeout is requested before the send. An exception from sendMsg is only
        // printed, and nothing here withdraws that timeout request.
        TimeOutHandler.getInstance().sendHandShakeTimeOutMessage();
        try {
            SocketFactory.sendMsg(new HandShakeMessage(deviceId, token));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取实例
     */
    public static CreateStatusManager getInstance() {
        if (instance == null) {
            synchronized (CreateStatusManager.class) {
                if (instance == null) {
                    instance = new CreateStatusManager();
                }
            }
        }
        return instance;
    }

    private static void handleAddressException(final String exception) {
        finishCreateConnect();
        Worker.postWorker(() -> logAddressException(exception));
    }

    private static void handleAddressIllegal() {
        finishCreateConnect();
        Worker.postWorker(() -> logAddressIllegal());
    }

    private static void handleAddressNull() {
        finishCreateConnect();
        Worker.postWorker(() -> logAddressNull());
        // Only the null-address case also reports a pre-check result, with the value 1, to the
        // main side.
        HandleMessageCenter.sendToMainPreCheckResultMessage(1);
    }

    private static void handleCreateClosedException(final String exception) {
        Log.e(TAG, "handleCreateClosedException msg:" + exception);
        finishCreateConnect();
        try {
            // The address is read once and handed to the log task, so the record names the address
            // that failed rather than whatever is current when the worker runs.
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            //需要更新断开标志
            SocketAddrDb.addrCacheMap.put(socketAddress, false);
            Worker.postWorker(() -> logCreateClosedException(socketAddress, exception));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建socket失败走延时重连
        SocketConnectManager.getDefault().reconnectSocketDelay("create_socket");
    }

    /**
     * Behaves the same as the closed case; only the log event name differs.
     */
    private static void handleCreateOtherException(final String exception) {
        Log.e(TAG, "handleCreateOtherException msg:" + exception);
        finishCreateConnect();
        try {
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            //需要更新断开标志
            SocketAddrDb.addrCacheMap.put(socketAddress, false);
            Worker.postWorker(() -> logCreateException(socketAddress, exception));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建socket失败走延时重连
        SocketConnectManager.getDefault().reconnectSocketDelay("create_socket");
    }

    private static void handleCreateStart(String type) {
        // A start only logs and leaves the connect attempt open.
        Worker.postWorker(() -> logCreateStart(type));
    }

    private static void handlePreCheckException(final String exception) {
        finishCreateConnect();
        Worker.postWorker(() -> logPreCheckNetException(exception));
    }

    private static void handlePreCheckNoNet() {
        finishCreateConnect();
        Worker.postWorker(() -> logPreCheckNoNet());
    }

    private void handleCreateSuccess() {
        finishCreateConnect();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLogHelper.logSocketCreate(SocketUtil.getCurrentSocketAddress(), "socket_create_success", "success", "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The writer and reader are set up before the handshake is scheduled. The handshake then
        // goes out 500 ms later through rescheduleHandShake rather than straight away.
        SocketFactory.createWriter();
        SocketFactory.startRead();
        rescheduleHandShake();
    }


    private static void logAddressException(String exception) {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_exception", exception);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logAddressIllegal() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_illegal", "address is illegal");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logAddressNull() {
        try {
            SocketLogHelper.logSocketPreCheckNoNetwork(SocketUtil.getCurrentSocketAddress(), "socket_pre_check_address_null", "address is empty");

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void logCreateClosedException(String socketAddress, String e) {
        SocketLogHelper.logSocketCreate(socketAddress, "socket_create_closed_exception", e, "");
    }


    private static void logCreateException(String socketAddress, String e) {
        SocketLogHelper.logSocketCreate(socketAddress, "socket_create_exception", e, "");
    }

    private static void logHandShakeStart() {
        try {
            SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_start", "hand shake start");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes that carry error text pass msg.obj through String.valueOf, so a missing object
        // becomes the text null. CREATE_SOCKET_START casts msg.obj instead, so it must hold a
        // String or null. Unknown codes are ignored.
        switch (msg.what) {
            case CREATE_ADDRESS_NULL:
                handleAddressNull();
                break;
            case CREATE_ADDRESS_ILLEGAL:
                handleAddressIllegal();
                break;
            case CREATE_ADDRESS_EXCEPTION:
                handleAddressException(String.valueOf(msg.obj));
                break;
            case CREATE_PRE_CHECK_NO_NET:
                handlePreCheckNoNet();
                break;
            case CREATE_PRE_CHECK_EXCEPTION:
                handlePreCheckException(String.valueOf(msg.obj));
                break;
            case CREATE_SOCKET_START:
                handleCreateStart((String) msg.obj);
                break;
            case CREATE_SOCKET_SUCCESS:
                handleCreateSuccess();
                break;
            case CREATE_CLOSED_EXCEPTION:
                handleCreateClosedException(String.valueOf(msg.obj));
                break;
            case CREATE_OTHER_EXCEPTION:
                handleCreateOtherException(String.valueOf(msg.obj));
                break;
            case MSG_HANDSHAKE:
                sendHandShake();
                break;
            default:
                break;
        }
    }

    /**
     * Private, so getInstance is the only way to build the handler.
     */
    private CreateStatusManager() {
    }
}
