package unnamed;

import com.quaronia.main.live.widget.StreamingBaseView;

/** Mutes the push's sound (run off the main thread by NiceStreamingView.setAudioMuted). */
public class MuteAudioTask implements Runnable {
    private final StreamingBaseView streamingView;

    public MuteAudioTask(StreamingBaseView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        if (streamingView.streamingManager != null) {
            streamingView.streamingManager.mute(true);
        }
    }
}
