/*
 * Runnable that hides the streaming view's status text if it exists.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.live.widget.StreamingBaseView;

/** Outside debug mode the streaming view's status line stays hidden. */
public class StateUpdateTask implements Runnable {
    private final StreamingBaseView streamingView;

    public StateUpdateTask(StreamingBaseView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void run() {
        // A null statusText is skipped, so the task does nothing when the view has no status line.
        if (streamingView.statusText != null) {
            streamingView.statusText.setVisibility(View.GONE);
        }
    }
}
