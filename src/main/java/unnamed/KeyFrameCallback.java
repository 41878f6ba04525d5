package unnamed;

import android.graphics.Bitmap;

/**
 * Result of one KeyFrameExtractor.loadFrame call, delivered on the main thread.
 */
public interface KeyFrameCallback {

    /** time is the requested frame time in microseconds. */
    void onBitmapReady(Bitmap bitmap, long time);

    void onError(Throwable throwable);
}
