/*
 * Writes the stream state, the push's video and audio frame rates and its bit rate onto a
 * StreamingBaseView's debug status line.
 */
package unnamed;

import android.view.View;

import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.quaronia.main.live.widget.StreamingBaseView;

/** In debug mode the status line shows the state with the push's frame rates and bit rate. */
public class DebugStreamStatusTask implements Runnable {
    private final StreamingBaseView streamingView;
    private final StreamingProfile.StreamStatus status;

    public DebugStreamStatusTask(StreamingBaseView streamingView, StreamingProfile.StreamStatus status) {
        this.streamingView = streamingView;
        this.status = status;
    }

    @Override
    public void run() {
        // With no status view or no status, the line is left as it was.
        if (streamingView.statusText == null || status == null) {
            return;
        }
        streamingView.statusText.setVisibility(View.VISIBLE);
        // Dividing the bit rate by 1024 gives kbps, so 2,048,000 shows as 2000.
        streamingView.statusText.setText(streamingView.stateText
                + "\nvideo " + status.videoFps + " fps, audio " + status.audioFps + " fps, "
                + status.totalAVBitrate / 1024 + " kbps");
    }
}
