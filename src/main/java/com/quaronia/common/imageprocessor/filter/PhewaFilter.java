/*
 * Makes a GPU image filter from a walden GLSL asset with two bitmaps, a map and a vignette. The
 * constructor selects the plain or enhanced shader and stores the context. onInit reads both
 * bitmaps through that stored context after the base onInit has run.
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

public class PhewaFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public PhewaFilter(Context context) throws Exception {
        // If the flag is true the shader is glsl/walden_enhance.glsl; if it is false,
        // glsl/walden.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/walden_enhance.glsl" : "glsl/walden.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/walden_map.png", options)));
        // LostFilter loads this same vignette asset in the same inputImageTexture3 slot.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vignette_map.png", options)));
    }
}
