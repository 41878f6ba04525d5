package unnamed;

import com.quaronia.utils.Log;

/**
 * Socket log line: a binary frame of this type, sequence number and log id came in.
 */
public class BinaryMessageEvent implements Runnable {

    private static final String TAG = "NiceSocketReader";

    private final int type;
    private final int seqNum;
    private final long logId;

    public BinaryMessageEvent(int type, int seqNum, long logId) {
        this.type = type;
        this.seqNum = seqNum;
        this.logId = logId;
    }

    @Override
    public void run() {
        Log.d(TAG, "binary message type = " + type + ", seqNum = " + seqNum + ", logId = " + logId);
    }
}
