package com.quaronia.nicevideo.gpuimage.filter;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * An extra texture of a filter: the sampler name in the fragment shader and the bitmap bound to
 * it. The native renderer reads both when the filter is set; destroy frees the bitmap.
 */
public class NiceVideoGPUImageTexture implements Serializable {

    private final String name;
    private transient Bitmap bitmap;

    public NiceVideoGPUImageTexture(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void destroy() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
