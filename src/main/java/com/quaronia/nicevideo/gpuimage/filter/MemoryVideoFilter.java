/*
 * Filter built from the suger_tablets fragment shader asset; onInit decodes five curve bitmaps
 * from assets and appends them as samplers inputImageTexture2 through inputImageTexture6.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class MemoryVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    private transient WeakReference<Context> contextWeakReference;

    public MemoryVideoFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/suger_tablets.glsl"));
        // The Context is held weakly and marked transient, so it is not serialized along with the
        // filter.
        contextWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Dithering is off so tone curve pixels are decoded exactly as stored.
        options.inDither = false;
        // Each texture's name is the sampler uniform it binds to; list order follows the numbering
        // 2 to 6, and every call to onInit appends all five again.
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_brightness_contrast_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_intensity_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_4.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_5.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/memory_gradient_tone_curve_6.png", options)));
    }
}
