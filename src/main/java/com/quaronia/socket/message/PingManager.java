/*
 * Runs the socket heartbeat as a singleton Android Handler that posts itself a beat message every
 * interval milliseconds. resetPing is called from init and on connect, and it arms the next beat.
 * Each beat re-arms the timer and then calls sendPing. sendPing either starts the socket service
 * or builds a PingMessage with the next stored sequence number and queues it through
 * MessageCenterManager. stopPing cancels the pending beat when the connection closes.
 */
package com.quaronia.socket.message;

import android.os.Handler;

import com.quaronia.socket.data.PingMessage;
import com.quaronia.socket.util.HeartbeatUtil;
import com.quaronia.socket.util.NetUtilHelper;
import com.quaronia.socket.util.NiceSocketConfigDelegate;

import unnamed.HeartbeatLogEvent;
import unnamed.HeartbeatResetEvent;
import com.quaronia.utils.storage.LocalDataPrvdr;
import unnamed.ThreadUtil;

public class PingManager extends Handler {
    private static final String TAG = PingManager.class.getSimpleName();
    private static final int MSG_PING_BEAT = 0x01;
    private static PingManager instance = null;
    
    /**
     * Three minutes, that is 180000 ms between beats.
     */
    private int defaultInterval = 3 * 60 * 1000;
    private int interval = defaultInterval;
    
    public static PingManager getInstance() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    // The no-argument Handler constructor binds to the calling thread's Looper, so
                    // the first getInstance call decides which thread runs the beats.
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }
    
    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
        case MSG_PING_BEAT:
            // Re-arming before sending keeps beats going even if sendPing fails; a beat at time t
            // schedules the next at t + 180000.
            resetPing();
            sendPing();
            break;
        }
    }
    
    /**
     * ping心跳
     */
    public boolean sendPing() {
        // Returns true only when a ping was handed off; no network, or a closed service that is
        // being started, gives false.
        if (NetUtilHelper.isNetOk(NiceSocketConfigDelegate.getImpl().getContext())) {
            if (!NiceSocketConfigDelegate.getImpl().isSocketServiceOpen()) {
                // socket服务没开启则开启
                NiceSocketConfigDelegate.getImpl().startSocketService(false, "send message");
            } else {
                // If reading the stored number throws, the ping goes out with sequence id 0.
                int sequenceId = 0;
                try {
                    //+1必须要有
                    sequenceId = LocalDataPrvdr.getInt("socket_head_seqnum", 0) + 1;
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                try {
                    long logid = 0;
                    new StringBuilder().append("long_socket ping: seqNum = ").append(sequenceId).append(",logId = ").append(logid).append(", type = ").append(MessageTypes.CMD_PING_MSG).append(";");
                    if (HeartbeatUtil.getLogHeartbeatCount() == 0) {
                        ThreadUtil.execute(new HeartbeatLogEvent(sequenceId));
                    }
                    // A sequence number still recorded from an earlier ping is reported through a
                    // reset event and cleared before this ping's number is stored.
                    if (HeartbeatUtil.getCurrentSeqNum() != -1) {
                        ThreadUtil.execute(new HeartbeatResetEvent());
                        HeartbeatUtil.resetCurrentSeqNum();
                        HeartbeatUtil.resetHeartbeatCount();
                    }
                    HeartbeatUtil.setPingCurrentSeqNum(sequenceId);
                    PingMessage ping = new PingMessage(sequenceId, logid, MessageTypes.CMD_PING_MSG);
                    ping.setCmd(MessageTypes.CMD_PING_MSG);
                    MessageCenterManager.getInstance().sendMessage(ping, -2);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                // true is returned even if building or queueing the ping threw.
                return true;
            }
        }
        return false;
    }
    
    public void stopPing() {
        removeMessages(MSG_PING_BEAT);
    }
    
    public void resetPing() {
        // Removing first leaves exactly one beat pending, so each call pushes the next beat a full
        // interval away.
        removeMessages(MSG_PING_BEAT);
        sendMessageDelayed(obtainMessage(MSG_PING_BEAT), interval);
        
        long time = System.currentTimeMillis();
    }
    
    public void init() {
        setInterval();
    }
    
    public void setInterval() {
        resetPing();
    }
}
