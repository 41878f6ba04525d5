/*
 * Keeps one bitmap's pixels in native memory behind a ByteBuffer handle and edits them there
 * through the JNI methods. storeBitmap copies a bitmap in; the rotate, flip, crop and scale calls
 * change the stored pixels in place and return this for chaining; getBitmap or takeBitmap copy the
 * result back out. Every edit does nothing when no bitmap is stored, and release frees the native
 * copy and notifies the listener.
 */
package com.rensabex.bitmap_operations32;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import unnamed.BitmapOperator;

public class JniBitmapHolder implements BitmapOperator {
    static {
        // Loads the native library when the class is first used; if it cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("JniBitmapOperationsLibrary32");
    }

    protected ByteBuffer bitmapData = null;
    private BitmapOperator.Listener listener;

    public BitmapOperator storeBitmap(Bitmap bitmap) {
        // Storing a second bitmap first frees the previous native copy, which also notifies the
        // listener.
        if (bitmapData != null) release();
        bitmapData = jniStoreBitmapData(bitmap);
        return this;
    }

    @Override
    public BitmapOperator rotate(int angle) {
        // Only 90, 180 and 270 are handled; any other angle, such as 0, -90 or 45, leaves the
        // pixels unchanged.
        if (angle == 90) {
            rotateCw90();
        }
        if (angle == 180) {
            rotate180();
        }
        if (angle == 270) {
            rotateCcw90();
        }
        return this;
    }

    public BitmapOperator rotateCcw90() {
        if (bitmapData != null) {
            jniRotateBitmapCcw90(bitmapData);
        }
        return this;
    }

    public BitmapOperator rotateCw90() {
        if (bitmapData != null) {
            jniRotateBitmapCw90(bitmapData);
        }
        return this;
    }

    public BitmapOperator rotate180() {
        if (bitmapData != null) {
            jniRotateBitmap180(bitmapData);
        }
        return this;
    }

    public BitmapOperator flipHorizontally() {
        if (bitmapData != null) {
            jniFlipHorizontally(bitmapData);
        }
        return this;
    }

    @Override
    public BitmapOperator crop(int sleft, int stop, int sright,
                               int sbottom) {
        if (bitmapData != null) {
            jniCropBitmap(bitmapData, sleft, stop, sright, sbottom);
        }
        return this;
    }

    public Bitmap getBitmap() {
        // Returns null both when nothing is stored and when the native copy throws; in both cases
        // the stored data stays as it was.
        if (bitmapData == null) return null;
        Bitmap result = null;
        try {
            result = jniGetBitmapFromStoredBitmapData(bitmapData);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * @return The bitmap you want and also release the native memory
     */
    public Bitmap takeBitmap() {
        Bitmap result = getBitmap();
        // A failed copy keeps the stored data, so the image is not lost.
        if (result == null && bitmapData != null) return null;
        // Also reached when nothing was stored, so the listener is notified and null returned.
        release();
        return result;
    }

    /**
     * scale the bitmap
     *
     * @param newWidth  the width you want to scale
     * @param newHeight the height you want to scale
     * @return this instance for chaining
     */
    @Override
    public BitmapOperator scale(int newWidth, int newHeight) {
        if (bitmapData != null) {
            // Resizing uses the BI native scaling variant, applied in place to the stored pixels.
            jniScaleBIBitmap(bitmapData, newWidth, newHeight);
        }
        return this;
    }

    public void release() {
        if (bitmapData == null) {
            // The listener is notified even when there was nothing to free.
            notifyListener();
            return;
        }
        jniFreeBitmapData(bitmapData);
        bitmapData = null;
        notifyListener();
    }

    private void notifyListener() {
        // The field is read once so the null check and the call use the same reference.
        BitmapOperator.Listener tmpListner = this.listener;
        if (tmpListner != null) { tmpListner.onChanged(); }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Frees native memory still held when the object is collected, which also notifies the
        // listener.
        if (bitmapData == null) return;
        release();
    }

    protected native ByteBuffer jniStoreBitmapData(Bitmap b);

    protected native Bitmap jniGetBitmapFromStoredBitmapData(ByteBuffer handle);

    protected native void jniFreeBitmapData(ByteBuffer handle);

    protected native void jniRotateBitmapCcw90(ByteBuffer bitmapData);

    protected native void jniRotateBitmapCw90(ByteBuffer bitmapData);

    protected native void jniRotateBitmap180(ByteBuffer bitmapData);

    protected native void jniFlipHorizontally(ByteBuffer bitmapData);

    protected native void jniCropBitmap(ByteBuffer bitmapData, int sleft,
                                        int stop, int sright, int sbottom);

    protected native void jniScaleNNBitmap(ByteBuffer bitmapData,
                                           int dstWidth,
                                           int dstHeight);

    protected native void jniScaleBIBitmap(ByteBuffer bitmapData,
                                           int dstWidth,
                                           int dstHeight);

    protected native int jniGetWidth(ByteBuffer bitmapData);

    protected native int jniGetHeight(ByteBuffer bitmapData);

    protected native ByteBuffer jniStoreByteArray(byte[] imageBuffer);
}
