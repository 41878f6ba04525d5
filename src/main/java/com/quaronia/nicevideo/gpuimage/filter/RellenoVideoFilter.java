/*
 * Filter whose shader comes from asset glsl/relleno.glsl and whose onInit loads three bitmap
 * assets as textures named inputImageTexture2, inputImageTexture3 and inputImageTexture4, in that
 * order. The constructor keeps the Context in a weak reference that onInit reads back for each
 * bitmap.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class RellenoVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    /**
     * Transient and weak: serialization leaves it out, and get() returns null once the Context has
     * been collected.
     */
    private transient WeakReference<Context> contextWeakReference;

    public RellenoVideoFilter(Context context) throws Exception {
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(),"glsl/relleno.glsl")
        );
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        // The same non-dithering options object serves all three reads.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/relleno_tone_curve_1.png", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture3",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/relleno_contrast_1.png", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture4",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/relleno_gradient_map.png", options)));
    }
}
