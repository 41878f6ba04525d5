/*
 * Pairs one Bitmap with a width and height that can differ from the bitmap's own size. storeBitmap
 * copies the bitmap's dimensions, while the setters record any other numbers. crop and scale go
 * through replace, which recycles the previous bitmap unless the new one is the same object, so
 * outside references to the old bitmap stop being usable after those calls.
 */
package com.quaronia.main.editor.view.crop;

import android.graphics.Bitmap;

public class BitmapHolder {
    private Bitmap bitmap;
    private int width = 0;
    private int height = 0;

    /**
     * Swaps only the recorded numbers and leaves the bitmap as it is; for example, 400x300 becomes
     * 300x400.
     */
    public void swapSize() {
        int tmp = width;
        width = height;
        height = tmp;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Holds bitmap with its own size. */
    public void storeBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /** Keeps only the part from (left, top) to (right, bottom). */
    public void crop(int left, int top, int right, int bottom) {
        // The size is right - left by bottom - top, so (10, 20, 110, 70) keeps a 100x50 region,
        // and the rectangle must lie inside the current bitmap.
        replace(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top));
    }

    public void scale(int newWidth, int newHeight) {
        replace(Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true));
    }

    private void replace(Bitmap next) {
        // Recycling is skipped when the result is the very same object, since recycling it would
        // leave the holder with an unusable bitmap.
        if (next != bitmap && bitmap != null) {
            bitmap.recycle();
        }
        storeBitmap(next);
    }

    /** Lets go of the bitmap; the sizes go back to 0. */
    public void free() {
        // The isRecycled check avoids recycling twice when the bitmap was already released
        // elsewhere.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        width = 0;
        height = 0;
    }
}
