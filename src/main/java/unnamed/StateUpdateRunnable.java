package unnamed;

import com.quaronia.main.live.activities.NiceStreamingBaseActivity;
import com.quaronia.utils.Log;

/**
 * Runs on the UI thread after each streaming state change; the base screen has no views of its own,
 * so it logs whether the push is running.
 */
public final class StateUpdateRunnable implements Runnable {
    private final NiceStreamingBaseActivity activity;

    public StateUpdateRunnable(NiceStreamingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(NiceStreamingBaseActivity.getTag(), "streaming: " + activity.isStreaming);
    }
}
