package unnamed;

import com.quaronia.main.live.widget.StreamingBaseView;

/** Unmutes the push's sound (run off the main thread by NiceStreamingView.setAudioMuted). */
public class UnmuteAudioTask implements Runnable {
    private final StreamingBaseView streamingView;

    public UnmuteAudioTask(StreamingBaseView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        if (streamingView.streamingManager != null) {
            streamingView.streamingManager.mute(false);
        }
    }
}
