/*
 * Builds a GPU image filter from a suger_tablets GLSL asset with five tone-curve bitmaps. The
 * constructor picks the plain or enhanced shader and keeps the given context. onInit first runs
 * the base initialisation, then decodes each curve through that context and appends it to
 * niceGPUImageTextureList.
 */
package com.quaronia.common.imageprocessor.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.common.utils.AppHolder;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;

public class MemoryFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public MemoryFilter(Context context) throws Exception {
        // If image_quality_enhance is true, the shader comes from glsl/suger_tablets_enhance.glsl;
        // if it is false, from glsl/suger_tablets.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/suger_tablets_enhance.glsl" : "glsl/suger_tablets.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // All five reads share these options, so none of the bitmaps is dithered.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Five bitmaps are added as inputImageTexture2 through inputImageTexture6. The list order
        // follows that numbering, so a new texture would come last as inputImageTexture7.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_brightness_contrast_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_intensity_tone_curve.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_4.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_5.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/memory_gradient_tone_curve_6.png", options)));
    }
}
