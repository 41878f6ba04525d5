package unnamed;

import android.view.View;

import com.quaronia.main.live.widget.StreamingBaseView;

/** Outside debug mode the push's figures aren't shown: the status line stays hidden. */
public class StreamStatusTask implements Runnable {
    private final StreamingBaseView streamingView;

    public StreamStatusTask(StreamingBaseView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        if (streamingView.statusText != null) {
            streamingView.statusText.setVisibility(View.GONE);
        }
    }
}
