/*
 * Filter whose shader source is read from the asset glsl/pixar.glsl when constructed and whose
 * onInit registers one texture, named inputImageTexture2, decoded from filters/pixar_curves.png
 * without dithering.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class PixarVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    /**
     * Weak and transient: onInit calls get() on it, so the Context must not have been collected by
     * then, and a deserialized filter has this field null.
     */
    private transient WeakReference<Context> contextWeakReference;

    public PixarVideoFilter(Context context) throws Exception {
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(),"glsl/pixar.glsl")
        );
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/pixar_curves.png", options)));
    }
}
