package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.main.live.widget.StreamingBaseView;

/**
 * The streaming view's main-thread messages: 0 (StreamingBaseView.scheduleUpdate) shows its state
 * again; 2 (a pinch) sets the camera's zoom to the view's zoom level.
 */
public class StreamingStatusHandler extends Handler {
    private final StreamingBaseView streamingView;

    public StreamingStatusHandler(StreamingBaseView streamingView, Looper looper) {
        super(looper);
        this.streamingView = streamingView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                new StateUpdateTask(streamingView).run();
                break;
            case 2:
                if (streamingView.streamingManager != null) {
                    streamingView.streamingManager.setZoomValue(StreamingBaseView.getZoomLevel(streamingView));
                }
                break;
            default:
                break;
        }
    }
}
