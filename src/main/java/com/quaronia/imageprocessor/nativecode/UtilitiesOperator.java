/*
 * Loads pixels from an image file into a caller-supplied Bitmap through one native call.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;

import com.quaronia.utils.nice.SoLoaderShim;

public class UtilitiesOperator {

    static {
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("nice-imagepipeline");
    }

    /**
     * Arguments reach native code unchecked, with startX and startY passed alongside width and
     * height.
     */
    public static void loadBitmap(String imageFilePath, Bitmap bitmap, int width, int height,
                                  int startX, int startY) {
        nativeLoadBitmap(imageFilePath, bitmap, width, height, startX, startY);
    }

    private static native void nativeLoadBitmap(String imageFilePath, Bitmap bitmap, int width,
                                                int height, int startX, int startY);
}
