package unnamed;

import com.qiniu.pili.droid.streaming.StreamingState;
import com.quaronia.main.live.widget.NiceStreamingView;
import com.quaronia.main.live.widget.StreamingBaseView;

/**
 * Hands the pusher's states on to the NiceStreamingView's listener: each state, and READY as the
 * preview being ready. Taps on the preview are not taken from it.
 */
public class StreamingViewStateListener implements StreamingBaseView.StreamingStateListener {
    private final NiceStreamingView streamingView;

    public StreamingViewStateListener(NiceStreamingView streamingView) {
        this.streamingView = streamingView;
    }

    @Override
    public void onStateChanged2(StreamingState state, Object extra) {
        NiceStreamingView.NiceStreamingListener listener = NiceStreamingView.getListener(streamingView);
        if (listener == null) {
            return;
        }
        listener.onStateChanged(state);
        if (state == StreamingState.READY) {
            listener.onPreviewReady();
        }
    }

    @Override
    public boolean interceptTouch() {
        return false;
    }
}
