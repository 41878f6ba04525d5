/*
 * Unlike the other textured filters here, this one ignores the image_quality_enhance flag and
 * always loads glsl/sunshinefilter.glsl. In onInit it adds two curve bitmaps, inputImageTexture2
 * and inputImageTexture3, read through the stored context. Any shader change therefore applies
 * whatever the flag's value.
 */
package com.quaronia.common.imageprocessor.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;

public class GoldenFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public GoldenFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/sunshinefilter.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Both curve images are decoded with the same non-dithering options.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/sunshine_tone_curve_1.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/sunshine_brightness_contrast_curve_1.png", options)));
    }
}
