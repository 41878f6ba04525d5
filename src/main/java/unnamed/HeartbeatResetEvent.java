package unnamed;

import com.quaronia.socket.util.HeartbeatUtil;
import com.quaronia.socket.util.SocketLogHelper;

/**
 * Socket log record: a new ping is sent while the previous one is still waiting for its reply,
 * so that one counts as failed. Its sequence number is taken when the record is made, before the
 * heartbeat counters are reset.
 */
public class HeartbeatResetEvent implements Runnable {

    private final int seqNum;

    public HeartbeatResetEvent() {
        this.seqNum = HeartbeatUtil.getCurrentSeqNum();
    }

    @Override
    public void run() {
        SocketLogHelper.logHeartbeatFailure(seqNum);
    }
}
