/*
 * A Runnable, run once the push has started, that makes the streaming view's time text visible; if
 * that text view is null, the run does nothing.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.live.widget.NiceStreamingView;

/** Once the push starts (NiceStreamingView.start), its running time shows. */
public class StreamingStartedTask implements Runnable {
    private final NiceStreamingView streamingView;

    public StreamingStartedTask(NiceStreamingView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        if (streamingView.timeText != null) {
            streamingView.timeText.setVisibility(View.VISIBLE);
        }
    }
}
