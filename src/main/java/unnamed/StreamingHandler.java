package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.main.live.activities.NiceStreamingBaseActivity;

/**
 * The streaming screen's main-thread handler: message 0, sent once the connection is ready, starts
 * the push off the main thread and records whether it started.
 */
public final class StreamingHandler extends Handler {
    private final NiceStreamingBaseActivity activity;

    public StreamingHandler(NiceStreamingBaseActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            new Thread(() -> activity.isStreaming = activity.streamingManager.startStreaming()).start();
        }
    }
}
