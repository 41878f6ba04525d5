/*
 * Starts socket connection attempts on the main looper and keeps them from overlapping. connect()
 * stops the heartbeat, resets the retry counter and queues MSG_CONNECT. Handling that message
 * closes the old socket, opens a new channel and submits a SocketCreateRunnable, cancelling the
 * previous one. isConnecting blocks new attempts until MSG_FINISH_CONNECT clears it or 5 s pass
 * since the last attempt. reconnectSocketDelay retries through a counter persisted in
 * SocketLocalEditor and closes the socket after six tries.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.core.status.CreateStatusManager;
import com.quaronia.socketv2.db.SocketAddrDb;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.socketv2.util.SocketLocalEditor;
import com.quaronia.socketv2.util.SocketRunnableUtil;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;

import java.nio.channels.SocketChannel;
import java.util.concurrent.Future;

/**
 * 长连接管理类
 * 负责长连接的建立
 */
public class SocketConnectManager extends Handler {

    private static final String TAG = "SocketConnectManager";

    private static final int MSG_CONNECT = 1;
    private static final int MSG_FINISH_CONNECT = 2;

    private static volatile SocketConnectManager instance;

    /**
     * Compared with the persisted counter in reconnectSocketDelay: index values 0 to 5 retry, and
     * 6 gives up.
     */
    private final int maxReconnectTimes = 6;
    /**
     * 是否正在连接中
     * 错开不合理的连接逻辑
     */
    private volatile boolean isConnecting = false;
    /**
     * 上次连接时间
     */
    private long lastConnectTimestamp;

    /**
     * Handle of the submitted connection task, kept so the next attempt can cancel it;
     * currentRunnable is the same task, kept so its own cancel() can also be called.
     */
    private Future future;
    private SocketCreateRunnable currentRunnable;

    private SocketConnectManager(@NonNull Looper looper) {
        super(looper);
    }

    public static SocketConnectManager getDefault() {
        if (instance == null) {
            synchronized (SocketConnectManager.class) {
                if (instance == null) {
                    // Bound to the main looper, so connection messages are handled on the main
                    // thread whichever thread calls connect().
                    instance = new SocketConnectManager(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }

    private static void logReconnectTimes(final String source
            , final int index) {
        try {
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            SocketLogHelper.logSocketReconnect(socketAddress, source
                    , "socket_reconnect_times"
                    , index
                    , "第" + index + "次重连");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static void logReconnectFailure(final String source
            , final int index) {
        try {
            String socketAddress = SocketUtil.getCurrentSocketAddress();
            SocketLogHelper.logSocketReconnect(socketAddress, source
                    , "socket_reconnect_all_failure"
                    , index
                    , "reconnect all failure!");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void startReconnect() {
        // Stamped first; handleMessage measures its 5 s guard from this time.
        lastConnectTimestamp = System.currentTimeMillis();
        Log.e(TAG, "start one reconnect() -- lastConnectTimestamp:"
                + lastConnectTimestamp);
        removeMessages(MSG_CONNECT);
        // The existing socket is closed before getSocketChannel is asked for a channel.
        SocketFactory.close("socket_connect_manager start_one_reconnect");
        SocketChannel socketChannel = SocketFactory.getSocketChannel();
        if (socketChannel == null) {
            Log.e(TAG, "reconnect getSocketChannel is null and finishConnect");
            // A null channel ends the attempt at once by queuing MSG_FINISH_CONNECT, so the next
            // MSG_CONNECT is not blocked by isConnecting.
            finishConnect();
        } else {
            resetHandShakeResult();

            if (future != null) {
                try {
                    if (currentRunnable != null) {
                        // The address of the previous attempt, held in
                        // SocketCreateRunnable.connectAddress, is disabled only while the network
                        // is available, so a dropped network does not mark that address as bad.
                        if (NetworkUtils.isNetworkAvailable(SocketConfigDelegate.getConfig().getContext())) {
                            Log.e(TAG, "network is available, so disable the pod");
                            SocketAddrDb.disablePod(SocketCreateRunnable.connectAddress);
                        }
                        Log.e(TAG, "Cancel old runnable -- do Cancel -- "
                                + currentRunnable.toString());
                        currentRunnable.cancel();
                    }
                } catch (Exception ignored) {

                }
                // cancel(true) also interrupts the task's thread if the task is still running.
                future.cancel(true);
                Log.e(TAG, "submit SocketCreateRunnable -- cancel old future:"
                        + future.toString());
            }
            currentRunnable = new SocketCreateRunnable(socketChannel
                    , CreateStatusManager.getInstance()
                    , "connect");
            // submit may return null, as the log allows; the next startReconnect then skips
            // cancelling the old task.
            future = SocketRunnableUtil.submit(currentRunnable);
            Log.e(TAG, "submit SocketCreateRunnable -- got new future:"
                    + (future != null ? future.toString() : "")
                    + " -- runnable:" + currentRunnable.toString());
        }
    }

    /**
     * 先remove之前未处理的MSG_CONNECT，再发送connect消息
     */
    private void sendConnectMessage() {
        removeMessages(MSG_CONNECT);
        sendMessage(obtainMessage(MSG_CONNECT));
    }

    public void connect() {
        // The heartbeat and handshake timeout are cleared first so neither fires against the
        // socket being replaced; the retry counter returns to 0 because this is a fresh connect.
        PingManager.getDefault().stopPing();
        TimeOutHandler.getInstance().clearHandShakeTimeOutMessage();
        resetReconnectTimes();
        removeMessages(MSG_CONNECT);
        sendMessage(obtainMessage(MSG_CONNECT));
        // Tells the main process that a reconnect has begun.
        HandleMessageCenter.sendToMainMessage(SocketConstants.TYPE_RECONNECT, null);
    }

    /**
     * 结束连接状态
     * 发送之前会remove掉未处理的MSG_FINISH_CONNECT
     */
    public void finishConnect() {
        removeMessages(MSG_FINISH_CONNECT);
        sendMessage(obtainMessage(MSG_FINISH_CONNECT));
    }

    @Override
    public void handleMessage(Message msg) {
        Log.e(TAG, "handleMessage " + (msg.what == MSG_CONNECT ? "CONNECT" : msg.what == MSG_FINISH_CONNECT ? "FINISH" : ""));
        switch (msg.what) {
            case MSG_CONNECT:
                //如果连接时间间隔超过5s，则不管状态，都开始进行重新连接
                if (System.currentTimeMillis() - lastConnectTimestamp >= 5000) {
                    isConnecting = false;
                }
                if (!isConnecting) {
                    isConnecting = true;
                    startReconnect();
                } else {
                    Log.e(TAG, "isConnecting = true, ignore one reconnect() -- lastConnectTimestamp:" + lastConnectTimestamp);
                }
                break;


            case MSG_FINISH_CONNECT:
                // Besides the 5 s rule, this is the only place the flag is cleared.
                isConnecting = false;
                break;
        }
    }

    /**
     * 重连，最多重试maxReconnectTimes次；
     * 超过次数后关闭连接
     *
     * @param source 重连的来源
     */
    public void reconnectSocketDelay(final String source) {
        // Example: counter values 0 to 5 each increment it and queue a connect, giving six
        // retries; a seventh call reads 6 and closes the socket. Only connect() sets the counter
        // back to 0.
        int index = SocketLocalEditor.get(SocketConstants.RECONNECT_SOCKET_TIMES, 0);
        Log.i(TAG, "reconnectSocketDelay source:" + source + " -- index:" + index);

        if (index < maxReconnectTimes) {
            Log.e(TAG, "reconnectSocketDelay send CONNECT MSG "
                    + " -- time:" + index);
            SocketLocalEditor.put(SocketConstants.RECONNECT_SOCKET_TIMES, index + 1);
            // sendConnectMessage is used instead of connect(), so the counter is not reset and the
            // heartbeat is not stopped.
            sendConnectMessage();
            // The captured index is the value read before the increment, so the first retry is
            // logged as 0.
            Worker.postWorker(() -> logReconnectTimes(source, index));
        } else {
            Worker.postWorker(() -> logReconnectFailure(source, index));
            SocketFactory.close("socket_connect_manager reconnect_all_failure!");
        }
    }

    private static void resetReconnectTimes() {
        SocketLocalEditor.put(SocketConstants.RECONNECT_SOCKET_TIMES, 0);
    }

    private static void resetHandShakeResult() {
        SocketLocalEditor.put(SocketConstants.HAND_SHAKE_RESULT, SocketConstants.HAND_SHAKE_DEFAULT);
    }

    /**
     * 检查长连接的状态
     * 进行一次ping操作，因为pong数据会携带seqNum；
     */
    public void checkSocketConnectState() {
        // A regular ping also restarts the 180 s cycle; if no pong arrives, the usual resend and 4
        // s timeout path leads to a reconnect.
        PingManager.getDefault().sendPingImmediately(false);
    }

}
