/*
 * Filter using the sunshine fragment shader asset, with two curve bitmaps from assets that onInit
 * adds as samplers inputImageTexture2 and inputImageTexture3.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class GoldenVideoFilter extends NiceVideoGPUImageFilter implements Serializable{
    private transient WeakReference<Context> contextWeakReference;

    public GoldenVideoFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/sunshinefilter.glsl"));
        contextWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Dithering is turned off so curve pixels are decoded as stored; the one Options object
        // serves both decodes.
        options.inDither = false;
        // Bitmaps are decoded through the weakly held Context, while the shader came from the
        // application context.
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/sunshine_brightness_contrast_curve_1.png", options)));
    }
}
