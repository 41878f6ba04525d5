/*
 * Creates a GPU image filter from a brannan GLSL asset with five bitmaps: process, blowout,
 * contrast, luma and screen images. The constructor selects the shader by the
 * image_quality_enhance flag and stores the context. onInit, after the base initialisation, reads
 * each bitmap through that context and appends it under its numbered name.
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

public class MulhollandFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public MulhollandFilter(Context context) throws Exception {
        // Flag set: glsl/brannan_enhance.glsl. Flag clear: glsl/brannan.glsl. The same five
        // textures go with either shader.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/brannan_enhance.glsl" : "glsl/brannan.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // The textures are named inputImageTexture2 to inputImageTexture6 in the order they are
        // added. The enhanced and plain shaders share this one list.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brannan_process.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brannan_blowout.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brannan_contrast.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brannan_luma.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brannan_screen.png", options)));
    }
}
