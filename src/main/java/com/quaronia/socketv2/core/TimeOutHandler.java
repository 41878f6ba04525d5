/*
 * Single Handler that enforces a 10-second handshake deadline. sendHandShakeTimeOutMessage starts
 * or restarts the timer, and clearHandShakeTimeOutMessage cancels it. When the timer fires, the
 * handshake result stored in SocketLocalEditor decides the next step: if it is not the success
 * value, the socket is closed through SocketFactory and SocketConnectManager is asked for a
 * delayed reconnect.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

/**
 * DESC：time out机制处理类
 */

public class TimeOutHandler extends Handler {

    private static final String TAG = TimeOutHandler.class.getSimpleName();
    private static volatile TimeOutHandler instance;
    private static final int WHAT_HANDSHAKE_TIMEOUT = 1; //握手10s后还未成功

    /**
     * The no-argument constructor binds the handler to the looper of the thread that first calls
     * getInstance, so that thread must have a looper.
     */
    private TimeOutHandler() {
        super();
    }

    private static void handleHandShakeTimeOut() {
        String handShakeResult = SocketLocalEditor.get("hand_shake_result", "hand_shake_default");
        // Any value other than the one SocketReader stores on a type 254 frame counts as a
        // timeout, including the default returned when nothing was stored.
        if (!handShakeResult.equals("hand_shake_ok")) {
            //没有握手成功，socket close，重连
            Worker.postWorker(() -> logHandShakeTimeOut());
            SocketFactory.close("handshake_time_out");
            Log.e(TAG, "socket_v2 handshake time out and reconnect delay");
            SocketConnectManager.getDefault().reconnectSocketDelay("handshake_time_out");
        }
    }

    private static void logHandShakeTimeOut() {
        SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_time_out", "time_out");
    }

    private static void logConnectAgain() {
        SocketLogHelper.logSocketHandShake(SocketUtil.getCurrentSocketAddress(), "socket_hand_shake_time_out", "connect_again");
    }

    /**
     * Double-checked locking on the volatile field creates the handler only once.
     */
    public static TimeOutHandler getInstance() {
        if (instance == null) {
            synchronized (TimeOutHandler.class) {
                if (instance == null) {
                    instance = new TimeOutHandler();
                }
            }
        }
        return instance;
    }

    public void clearHandShakeTimeOutMessage() {
        if (hasMessages(WHAT_HANDSHAKE_TIMEOUT)) {
            removeMessages(WHAT_HANDSHAKE_TIMEOUT);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WHAT_HANDSHAKE_TIMEOUT) {
            handleHandShakeTimeOut();
        }
    }

    public void sendHandShakeTimeOutMessage() {
        // Restarting while a deadline is pending logs a repeat attempt and removes the old
        // deadline, so only the newest one stays queued.
        if (hasMessages(WHAT_HANDSHAKE_TIMEOUT)) {
            Worker.postWorker(() -> logConnectAgain());
            removeMessages(WHAT_HANDSHAKE_TIMEOUT);
        }
        sendMessageDelayed(obtainMessage(WHAT_HANDSHAKE_TIMEOUT), 10 * 1000);
    }
}
