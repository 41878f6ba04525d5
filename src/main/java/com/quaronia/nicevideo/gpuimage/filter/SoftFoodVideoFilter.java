/*
 * Filter that takes its shader from asset glsl/softfood.glsl and, in onInit, adds one texture
 * named inputImageTexture2 decoded from filters/soft_food_tone_curve_new.png.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class SoftFoodVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    /**
     * Transient weak reference read back in onInit; if the Context has been collected by then,
     * get() returns null.
     */
    private transient WeakReference<Context> contextWeakReference;

    public SoftFoodVideoFilter(Context context) throws Exception {
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/softfood.glsl")
        );
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        // Decoding options with dithering off.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/soft_food_tone_curve_new.png", options)));
    }
}
