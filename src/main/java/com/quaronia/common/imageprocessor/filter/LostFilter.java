/*
 * Makes a GPU image filter from a lomo GLSL asset plus two bitmaps, a map and a vignette. The
 * constructor chooses the shader by the image_quality_enhance flag and keeps the context. onInit
 * then reads both bitmaps through that context into the texture list.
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

public class LostFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public LostFilter(Context context) throws Exception {
        // Flag set: glsl/lomo_enhance.glsl. Flag clear: glsl/lomo.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/lomo_enhance.glsl" : "glsl/lomo.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/lomomap_new.png", options)));
        // PhewaFilter also loads filters/vignette_map.png as its inputImageTexture3.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vignette_map.png", options)));
    }
}
