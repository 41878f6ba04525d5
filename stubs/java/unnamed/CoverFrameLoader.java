/*
 * start clears the released flag and reports done at once; after release, or with a null entity or
 * callback, loadFrame and decodeFrame return without calling back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.bean.YUVEntity;

import java.util.List;

/**
 * Stand-in for the cover frame engine's thumbnail decoder: a frame of CoverManager decodes to a
 * plain grey picture of the frame's size; callbacks come back on the caller's thread.
 */
public final class CoverFrameLoader {
    private volatile boolean released;

    public void start(VideoOperationState state, List<Bitmap> stickerBitmaps, DoneCallback callback) {
        released = false;
        if (callback != null) {
            callback.onDone();
        }
    }

    public void loadFrame(int index, YUVEntity entity, FrameLoadCallback callback) {
        if (!released && entity != null && callback != null) {
            callback.onFrameLoaded(index, decode());
        }
    }

    public void decodeFrame(int index, YUVEntity entity, boolean thumbnail, FrameCallback callback) {
        if (!released && entity != null && callback != null) {
            callback.onFrameDecoded(index, decode());
        }
    }

    public void release() {
        released = true;
    }

    private static Bitmap decode() {
        Bitmap bitmap = Bitmap.createBitmap(CoverManager.getFrameWidth(), CoverManager.getFrameHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface FrameLoadCallback {
        void onFrameLoaded(int index, Bitmap bitmap);
    }

    public interface FrameCallback {
        void onFrameDecoded(int index, Bitmap bitmap);
    }
}
