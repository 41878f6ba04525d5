package unnamed;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.CoverFrameView;

/**
 * Maps the cover page's thumbnail strip to the clip's time: position 0 is the clip's start and
 * the strip's full width its end. Not ready until init has run.
 */
public class CoverPositionHelper {
    private int maxWidth;
    private long durationMs;
    private boolean ready;

    public void init(int maxWidth, CoverFrameView frameView, VideoOperationState state) {
        this.maxWidth = maxWidth;
        this.durationMs = state == null ? 0L : state.videoDuration;
        this.ready = maxWidth > 0 && durationMs > 0;
    }

    public boolean isReady() {
        return ready;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int timeToPosition(long timeMs) {
        if (!ready) {
            return 0;
        }
        long clamped = Math.max(0L, Math.min(timeMs, durationMs));
        return (int) (clamped * maxWidth / durationMs);
    }

    public long positionToTime(int position) {
        if (!ready) {
            return 0L;
        }
        int clamped = Math.max(0, Math.min(position, maxWidth));
        return (long) clamped * durationMs / maxWidth;
    }
}
