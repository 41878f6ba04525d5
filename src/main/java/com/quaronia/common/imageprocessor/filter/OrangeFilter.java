/*
 * Sets up a GPU image filter from an amaro GLSL asset with three bitmaps. The constructor chooses
 * the shader by the image_quality_enhance flag and keeps the context. onInit appends the bitmaps,
 * read through that context, as inputImageTexture2 to inputImageTexture4 after the base
 * initialisation.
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

public class OrangeFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public OrangeFilter(Context context) throws Exception {
        // Flag set: glsl/amaro_enhance.glsl. Flag clear: glsl/amaro.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/amaro_enhance.glsl" : "glsl/amaro.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // The first two textures match HarajukuFilter's, asset for asset. The third,
        // filters/amaromap.png, is specific to this filter.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/blackboard1024.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/overlaymap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/amaromap.png", options)));
    }
}
