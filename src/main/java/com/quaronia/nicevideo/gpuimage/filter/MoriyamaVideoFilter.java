/*
 * Filter built from the moriyama fragment shader asset and typed as MORIYAMA_TYPE; onInit decodes
 * six asset images, three PNG curves and three JPEGs, and appends them as samplers
 * inputImageTexture2 through inputImageTexture7.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class MoriyamaVideoFilter extends NiceVideoGPUImageFilter implements Serializable{
    private transient WeakReference<Context> contextWeakReference;

    public MoriyamaVideoFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/moriyama.glsl"));
        contextWeakReference = new WeakReference<Context>(context);
        // 101 equals MORIYAMA_TYPE in the base class, replacing the default NORMAL_TYPE of 100 so
        // getFilterType tells this filter apart.
        this.setFilterType(101);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // All six decodes share this Options object, with dithering off.
        options.inDither = false;
        // If the weak Context has been collected, get() returns null here and that null goes to
        // each readBitmapFromAsset call.
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_brightness_contrast_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_gradient_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_brightness_contrast_tone_curve_2.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_scratch_1.jpg", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_noise_1.jpg", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture7", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/black1_lomo_1.jpg", options)));
    }
}
