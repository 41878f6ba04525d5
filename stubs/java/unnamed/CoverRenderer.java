package unnamed;

import android.graphics.Bitmap;
import android.view.Surface;

import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.bean.YUVEntity;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;

import java.util.List;

/**
 * Stand-in for the cover page's GL preview renderer: it draws nothing on the surface; start
 * reports ready at once and a drawn frame hands back the frame's own bytes.
 */
public final class CoverRenderer {
    private volatile boolean started;

    public void start(VideoOperationState state, List<Bitmap> stickerBitmaps, NiceVideoGPUStickerFilter stickerFilter,
                      Surface surface, ReadyCallback callback) {
        started = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    public void drawFrame(YUVEntity entity, FrameCallback callback) {
        if (started && entity != null && callback != null) {
            callback.onFrameDrawn(entity.getData());
        }
    }

    public void release() {
        started = false;
    }

    public interface ReadyCallback {
        void onReady();
    }

    public interface FrameCallback {
        void onFrameDrawn(byte[] data);
    }
}
