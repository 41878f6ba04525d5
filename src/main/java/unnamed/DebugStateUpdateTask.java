package unnamed;

import android.view.View;

import com.quaronia.main.live.widget.StreamingBaseView;

/** In debug mode the streaming view's status line shows the pusher's state. */
public class DebugStateUpdateTask implements Runnable {
    private final StreamingBaseView streamingView;

    public DebugStateUpdateTask(StreamingBaseView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        if (streamingView.statusText != null) {
            streamingView.statusText.setVisibility(View.VISIBLE);
            streamingView.statusText.setText(streamingView.stateText);
        }
    }
}
