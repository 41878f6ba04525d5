/*
 * Writes pixels from a native buffer, a raw array with given width and height, or a Bitmap to the
 * target path as JPEG at the given quality. Each public overload forwards its arguments unchanged
 * to the matching native method.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;

import com.quaronia.utils.nice.SoLoaderShim;

import java.nio.ByteBuffer;

public class JpegFileTranscoder {
    /**
     * The quality bounds, 0 to 100; the transcode methods pass quality through without clamping it
     * to this range.
     */
    public static final int MIN_QUALITY = 0;
    public static final int MAX_QUALITY = 100;

    static {
        // Loads the shared C++ runtime before the pipeline library.
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("nice-imagepipeline");
    }

    public static void transcodeJpeg(ByteBuffer bitmapBuffer, String target, int quality) {
        nativeTranscodeJpeg(bitmapBuffer, target, quality);
    }

    public static void transcodeJpeg(byte[] data, int width, int height, String target,
                                     int quality) {
        nativeTranscodeJpeg(data, width, height, target, quality);
    }

    public static void transcodeJpeg(Bitmap bitmap, String target, int quality) {
        nativeTranscodeJpeg(bitmap, target, quality);
    }

    private static native void nativeTranscodeJpeg(ByteBuffer bitmapBuffer, String target,
                                                  int quality);

    private static native void nativeTranscodeJpeg(byte[] data, int width, int height,
                                                  String target, int quality);

    private static native void nativeTranscodeJpeg(Bitmap bitmap, String target, int quality);

}
