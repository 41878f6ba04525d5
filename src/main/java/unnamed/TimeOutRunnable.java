package unnamed;

import com.quaronia.socket.message.SenderData;

/**
 * Fires when a queued socket message has waited its time-out; SenderData hands it to its queue
 * manager unless the message was removed meanwhile.
 */
public class TimeOutRunnable implements Runnable {

    private final SenderData data;

    public TimeOutRunnable(SenderData data) {
        this.data = data;
    }

    @Override
    public void run() {
        SenderData.dispatchTimeOut(data);
    }
}
