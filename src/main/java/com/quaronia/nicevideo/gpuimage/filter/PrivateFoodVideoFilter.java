/*
 * Filter built from the shader in asset glsl/privatefilter.glsl; onInit adds a single texture
 * under the name inputImageTexture2, read from filters/food_tone_curve.png.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class PrivateFoodVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    private transient WeakReference<Context> contextWeakReference;

    public PrivateFoodVideoFilter(Context context) throws Exception {
        // Only the application Context is used for the shader asset, while onInit reads the bitmap
        // through the weakly held Context stored below.
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(),"glsl/privatefilter.glsl")
        );
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        // Dithering is disabled for the bitmap decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/food_tone_curve.png", options)));
    }
}
