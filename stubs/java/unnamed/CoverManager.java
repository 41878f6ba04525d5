package unnamed;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.bean.YUVEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video editor's cover frame engine (frame extraction from the edited clip):
 * extraction decodes nothing; it lays one plain grey frame a second of the clip, each timed by
 * its pts, so the cover page can pick and save a frame.
 */
public final class CoverManager {
    private static final CoverManager INSTANCE = new CoverManager();
    private static final int FRAME_WIDTH = 90;
    private static final int FRAME_HEIGHT = 120;

    private VideoOperationState operationState;
    private Callback callback;
    private final List<YUVEntity> frames = new ArrayList<>();

    private CoverManager() {
    }

    public static CoverManager getInstance() {
        return INSTANCE;
    }

    public synchronized CoverManager bind(VideoOperationState state) {
        this.operationState = state;
        return this;
    }

    public synchronized VideoOperationState getOperationState() {
        return operationState;
    }

    public synchronized void setOperationState(VideoOperationState state) {
        this.operationState = state;
    }

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Lays the frames again from the bound state's duration and reports to the callback. */
    public void extractFrames(boolean notify, boolean keepOld) {
        Callback cb;
        synchronized (this) {
            cb = callback;
            if (!keepOld) {
                frames.clear();
            }
            if (frames.isEmpty() && operationState != null) {
                long durationMs = Math.max(operationState.videoDuration, 1000L);
                for (long ms = 0; ms < durationMs; ms += 1000L) {
                    YUVEntity entity = new YUVEntity(ms * 1000L, 0);
                    byte[] data = new byte[FRAME_WIDTH * FRAME_HEIGHT * 3 / 2];
                    java.util.Arrays.fill(data, (byte) 0x80);
                    entity.setData(data);
                    entity.setTime(ms);
                    frames.add(entity);
                }
            }
        }
        if (notify && cb != null) {
            cb.onStart();
            if (operationState == null) {
                cb.onError(new IllegalStateException("no video bound"));
            } else {
                cb.onSuccess();
            }
        }
    }

    public synchronized List<YUVEntity> getFrames() {
        return new ArrayList<>(frames);
    }

    /** The frame nearest to the time in milliseconds. */
    public synchronized YUVEntity getFrame(long posMs) {
        YUVEntity best = null;
        for (YUVEntity entity : frames) {
            if (best == null || Math.abs(entity.getTime() - posMs) < Math.abs(best.getTime() - posMs)) {
                best = entity;
            }
        }
        return best;
    }

    /** The frame nearest to the time in microseconds. */
    public YUVEntity getYuvEntity(long pointUs) {
        return getFrame(pointUs / 1000L);
    }

    public synchronized void reset(boolean clearFrames, boolean keepState) {
        if (clearFrames) {
            frames.clear();
        }
        if (!keepState) {
            callback = null;
        }
    }

    public synchronized void clear() {
        frames.clear();
    }

    public synchronized void release() {
        frames.clear();
        callback = null;
        operationState = null;
    }

    public static int getFrameWidth() {
        return FRAME_WIDTH;
    }

    public static int getFrameHeight() {
        return FRAME_HEIGHT;
    }

    public interface Callback {
        void onStart();

        void onSuccess();

        void onError(Throwable throwable);
    }
}
