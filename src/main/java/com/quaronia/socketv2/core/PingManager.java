/*
 * Heartbeat for the socket connection. A ping carrying a sequence number goes out every 180 s, and
 * the pong number recorded through setReceiveSeqNum shows whether it was answered. Each regular
 * ping queues a resend check 1 s later and a timeout check 4 s later. While the pong is missing,
 * the resend check sends again, at most three times. The timeout check calls
 * SocketConnectManager.connect(), which calls stopPing. init starts the cycle; stopPing removes
 * every pending message and zeroes the counters.
 */
package com.quaronia.socketv2.core;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.data.PingMessage;
import com.quaronia.socketv2.log.SocketLogHelper;
import com.quaronia.socketv2.util.SocketUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

/**
 * 负责长连接的ping/pong心跳
 */
public class PingManager extends Handler {
    private static final String TAG = "PingManager";

    private static volatile PingManager instance;

    private static final int MSG_PING = 1;
    private static final int MSG_CHECK_RESEND = 2;
    private static final int MSG_RESEND_PING = 3;
    private static final int MSG_CHECK_TIMEOUT = 4;

    /**
     * lastSeqNum is the number of the latest ping sent, always receiveSeqNum + 1 at send time; a
     * ping counts as unanswered while lastSeqNum is greater than receiveSeqNum.
     */
    private int lastSeqNum = 0;
    private int receiveSeqNum = 0;

    private long lastSendTimestamp = 0;

    /**
     * Counts resends since the last regular ping; the limit in sendPing allows at most three
     * before the 4 s timeout check.
     */
    private int resendTimes = 0;

    private PingManager() {
    }

    public static PingManager getDefault() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    // The no-argument Handler constructor binds to the Looper of the calling
                    // thread, so the first getDefault call decides which thread handles pings; it
                    // throws if that thread has no Looper.
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重置当前pingManager处理的必要需求；
     * seqNum --> 0
     */
    private void resetState() {
        setReceiveSeqNum(0);
        lastSeqNum = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PING:
                // If the send threw, no next regular ping is scheduled, but the resend and timeout
                // checks were queued before the send, so the 4 s check still leads to a reconnect.
                if (sendPing(false)) {
                    // next ping run
                    sendPingAfterPingFrequency();
                }
                break;

            case MSG_CHECK_RESEND:
                checkNeedResend();
                break;

            case MSG_RESEND_PING:
                sendPing(true);
                break;

            case MSG_CHECK_TIMEOUT:
                checkTimeOut();
                break;
        }

    }

    /**
     * 检测是否获得了seqNum的推送；
     * 未收到，则重新进行ping操作;
     * 已收到，取消超时检测
     */
    private void checkNeedResend() {
        Log.e(TAG, "checkNeedResend lastSeqNum:" + lastSeqNum + " receiveSeqNum:" + receiveSeqNum);
        // lastSeqNum > 0 excludes the state just after resetState; the difference test is true
        // only while no pong with the current number has been recorded.
        if (lastSeqNum > 0 && lastSeqNum - receiveSeqNum >= 1) {
            // 如果当前存在seqNum的差值；
            sendPingImmediately(true);
        } else {
            resendTimes = 0;
            // Cancelling the pending timeout check is what stops an answered ping from causing a
            // reconnect.
            removeMessages(MSG_CHECK_TIMEOUT);
        }
    }

    /**
     * 检测超时
     * 如果超时的话，就重新连接
     */
    private void checkTimeOut() {
        Log.e(TAG, "checkTimeOut lastSeqNum:" + lastSeqNum + " receiveSeqNum:" + receiveSeqNum);
        // Same unanswered test as checkNeedResend, evaluated 4 s after the regular ping.
        if (lastSeqNum > 0 && lastSeqNum - receiveSeqNum >= 1) {
               stopPingAndReconnect();
        }
    }

    /**
     * 发送ping数据包；
     * 如果非resend操作，检测需要重ping 以及检测超时；
     *
     * @param isResend 是否是重新ping
     */
    private boolean sendPing(boolean isResend) {
        try {
            if (!isResend) {
                resendTimes = 0;
                scheduleResend();
                scheduleTimeoutCheck();
            } else {
                // Trace with no pong: ping at 0 s; the checks at 1 s, 2 s and 3 s each resend with
                // resendTimes 0, 1 and 2; the third resend queues no further check, and the 4 s
                // timeout check reconnects.
                if (resendTimes < 2) {
                    scheduleResend();
                }
                resendTimes++;
            }
            // A resend reuses the same number while no pong arrives, because the number comes from
            // receiveSeqNum rather than from the previous lastSeqNum.
            lastSeqNum = receiveSeqNum + 1;
            lastSendTimestamp = System.currentTimeMillis();
            Log.e(TAG, "sendPing " + lastSeqNum + (isResend ? " resendTimes:" + resendTimes : ""));

            SocketFactory.sendMsg(new PingMessage(lastSeqNum));
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e(TAG, "sendPing error:" + throwable);
        }
        return false;
    }

    private static void reportHeartbeatFailure(final String value) {
        SocketLogHelper.logSocketHeartbeat(SocketUtil.getCurrentSocketAddress()
                , "socket_heartbeat_failure"
                , value);
    }

    /**
     * 心跳超时，意味着已经断开了长连接
     * 重新调用connect进行socket connect、handleShake处理即可
     */
    private void stopPingAndReconnect() {
        long currentTimestamp = System.currentTimeMillis();
        String heartbeatFailure = "heartbeat not receive server msg -- "
                + " lastSeqNum:" + lastSeqNum
                + " receiveSeqNum:" + receiveSeqNum
                + " lastSendTimestamp:" + lastSendTimestamp
                + " currentTimestamp:" + currentTimestamp;


        // The message text is built before connect(), whose stopPing call resets the counters; the
        // logging itself runs on a worker thread.
        Worker.postWorker(() -> reportHeartbeatFailure(heartbeatFailure));

        Log.e(TAG, "stopPingAndReconnect  socket_v2 heartbeat time out and reconnect; " + heartbeatFailure);
        SocketConnectManager.getDefault().connect();
    }

    /**
     * 记录服务器pong数据携带的seqNum，用来判断ping是否收到回复；
     *
     * @param receiveSeqNum int
     */
    public void setReceiveSeqNum(int receiveSeqNum) {
        this.receiveSeqNum = receiveSeqNum;
    }

    public void init() {
        resetState();
        sendPingAfterPingFrequency();
    }

    /**
     * 在PING_FREQUENCY之后进行ping操作，
     * 同时用来检测连接的稳定性。
     */
    public void sendPingAfterPingFrequency() {
        // Removing any queued MSG_PING first keeps a single regular ping pending, so repeated
        // calls postpone it rather than add more.
        removeMessages(MSG_PING);
        Message msg = Message.obtain();
        msg.what = MSG_PING;
        int pingFrequency = SocketConstants.PING_FREQUENCY;
        Log.v(TAG, "socket reset ping to " + pingFrequency + "later");
        sendMessageDelayed(msg, pingFrequency);
    }

    /**
     * 立马进行ping/pong操作；
     * send ping————>服务器————> receive pong;
     *
     * @param isResend 是否是重新ping操作
     */
    public void sendPingImmediately(boolean isResend) {
        // An immediate regular ping replaces the pending one; once it succeeds, the 180 s cycle
        // restarts from that moment.
        removeMessages(isResend ? MSG_RESEND_PING : MSG_PING);
        Message msg = Message.obtain();
        msg.what = isResend ? MSG_RESEND_PING : MSG_PING;
        sendMessage(msg);
    }

    /**
     * 停止ping/pong
     */
    public void stopPing() {
        removeMessages(MSG_PING);
        removeMessages(MSG_RESEND_PING);
        removeMessages(MSG_CHECK_RESEND);
        removeMessages(MSG_CHECK_TIMEOUT);
        // After this, only init or sendPingImmediately(false) restarts the regular cycle.
        resetState();
    }

    /**
     * 1秒后检测是否需要重新ping
     */
    private void scheduleResend() {
        // Replacing any queued check keeps only one resend check pending at a time.
        removeMessages(MSG_CHECK_RESEND);
        sendMessageDelayed(obtainMessage(MSG_CHECK_RESEND)
                , SocketConstants.TIME_NEED_RESEND_PING);
    }

    /**
     * 4秒后检测是否超时
     * 如果超时，直接重新connect
     */
    private void scheduleTimeoutCheck() {
        removeMessages(MSG_CHECK_TIMEOUT);
        sendMessageDelayed(obtainMessage(MSG_CHECK_TIMEOUT)
                , SocketConstants.TIME_OUT_SEND_PING);
    }
}
