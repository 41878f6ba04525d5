package com.quaronia.main.editor.view.crop;

import android.graphics.Bitmap;

/**
 * Holds a decoded bitmap and the size reported by the decoder. Both sizes are 0 until set.
 */
public class BitmapHolder {
    private Bitmap bitmap;
    private int width = 0;
    private int height = 0;

    /**
     * Exchanges only the stored sizes; the bitmap is left as it is.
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
}
