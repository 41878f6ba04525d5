/*
 * Filter that passes no shader stream to its superclass, relying on the implicit no-argument super
 * call, and whose onInit adds no textures.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class NormalVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    private transient WeakReference<Context> contextWeakReference;

    public NormalVideoFilter(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
    }
}
