/*
 * Contract for a receiver that reports readiness and accepts non-null bitmaps.
 */
package app.bitmap;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

/**
 * 图片接收者.
 */
public interface BitmapSink {

    boolean isReady();

    void accept(@NotNull Bitmap bitmap);

}
