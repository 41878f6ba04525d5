/*
 * Static helpers that move pixels between Android Bitmaps, raw RGBA byte arrays and ByteBuffers
 * returned by native code. storeBitmap produces such a buffer from either a Bitmap or an array.
 * The other ByteBuffer methods (crop, rotate, scale, mask, info, getBitmap, free) take that buffer
 * and forward it to the matching jni method, and freeBitmap passes it to jniFreeBitmap. Only
 * cropBitmap checks its arguments in Java.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;

import com.quaronia.utils.nice.SoLoaderShim;

import java.nio.ByteBuffer;

public class JniBitmapOperator {

    private static final String TAG = "JniBitmapOperator";

    static {
        // The shared C++ runtime loads before the operator library that is called through it.
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("jni-bitmap-operator");
    }


    /**
     * At 4 bytes per ARGB_8888 pixel, a 100x50 output bitmap holds 20000 bytes, filled from data
     * by native code.
     */
    public static Bitmap getBitmap(byte[] data, int outputWidth, int outputHeight) {
        Bitmap outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight,
                Bitmap.Config.ARGB_8888);

        jniCreateBitmapByRGBABuffer(data, outputBitmap, outputWidth, outputHeight);
        return outputBitmap;
    }

    public static ByteBuffer storeBitmap(Bitmap bitmap) {
        return jniStoreBitmap(bitmap);
    }


    /**
     * Builds the buffer straight from the array with no intermediate Bitmap.
     */
    public static ByteBuffer storeBitmap(byte[] data, int outputWidth, int outputHeight) {
        return jniStoreBitmapByRGBABuffer(data, outputWidth, outputHeight);
    }

    public static Bitmap getBitmap(ByteBuffer bitmapBuffer) {
        return jniGetBitmap(bitmapBuffer);
    }

    public static void addMask(ByteBuffer bitmapBuffer, int color, int mode) {
        jniAddMask(bitmapBuffer, color, color, mode);
    }

    /**
     * Returns without a native call if any argument is negative, or if width is not greater than
     * left or height not greater than right; for example, left 10 with width 10 is skipped, while
     * left 10 with width 11 goes on to jniCropBitmap.
     */
    public static void cropBitmap(ByteBuffer bitmapBuffer, int left, int right, int width, int height) {
        if (left < 0 || right < 0 || width < 0 || height < 0) {
            return;
        }
        if (width <= left || height <= right) {
            return;
        }
        jniCropBitmap(bitmapBuffer, left, right, width, height);
    }

    public static void freeBitmap(ByteBuffer byteBuffer) {
        jniFreeBitmap(byteBuffer);
    }

    public static void rotateBitmap180(ByteBuffer byteBuffer) {
        jniRotateBitmap180(byteBuffer);
    }

    public static void rotateBitmapCw90(ByteBuffer byteBuffer) {
        jniRotateBitmapCw90(byteBuffer);
    }

    public static void rotateBitmapCcw90(ByteBuffer byteBuffer) {
        jniRotateBitmapCcw90(byteBuffer);
    }

    /**
     * Unlike cropBitmap, the new sizes are passed on without checks.
     */
    public static void scaleBitmap(ByteBuffer byteBuffer, int newWidth, int newHeight) {
        jniScaleBitmap(byteBuffer, newWidth, newHeight);
    }

    public static int[] getBitmapInfo(ByteBuffer byteBuffer) {
        return jniGetBitmapInfo(byteBuffer);

    }

    private static native void jniCreateBitmapByRGBABuffer(byte[] data, Bitmap bitmap,
                                                           int width, int height);


    private static native ByteBuffer jniStoreBitmap(Bitmap bitmap);

    private static native ByteBuffer jniStoreBitmapByRGBABuffer(byte[] data, int width,
                                                                int height);

    private static native Bitmap jniGetBitmap(ByteBuffer bitmapBuffer);

    private static native void jniAddMask(ByteBuffer bitmapBuffer, int width, int height, int color);

    private static native void jniCropBitmap(ByteBuffer bitmapBuffer, int left, int right, int width, int height);

    private static native void jniFreeBitmap(ByteBuffer byteBuffer);

    private static native void jniRotateBitmap180(ByteBuffer byteBuffer);

    private static native void jniRotateBitmapCw90(ByteBuffer byteBuffer);

    private static native void jniRotateBitmapCcw90(ByteBuffer byteBuffer);

    private static native void jniScaleBitmap(ByteBuffer byteBuffer, int newWidth, int newHeight);

    private static native int[] jniGetBitmapInfo(ByteBuffer byteBuffer);


}
