package unnamed;

import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: a heartbeat ping with this sequence number is sent.
 */
public class HeartbeatLogEvent implements Runnable {

    private final int seqNum;

    public HeartbeatLogEvent(int seqNum) {
        this.seqNum = seqNum;
    }

    @Override
    public void run() {
        SocketLogHelper.logHeartbeatSend(seqNum);
    }
}
