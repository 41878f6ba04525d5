package unnamed;

import com.quaronia.socket.util.HeartbeatUtil;
import com.quaronia.socket.util.SocketLogHelper;

/**
 * A frame without a body came in: the server's acknowledgement of sequence number seqNum. When it
 * answers the ping that is waiting, the heartbeat is logged as answered and no longer waits.
 */
public class AckEvent implements Runnable {

    private final int seqNum;

    public AckEvent(int seqNum) {
        this.seqNum = seqNum;
    }

    @Override
    public void run() {
        if (seqNum == HeartbeatUtil.getCurrentSeqNum()) {
            SocketLogHelper.logHeartbeatSuccess(seqNum);
            HeartbeatUtil.resetCurrentSeqNum();
        }
    }
}
