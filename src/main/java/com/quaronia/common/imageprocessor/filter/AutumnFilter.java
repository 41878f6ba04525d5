/*
 * Builds a GPU image filter from a sierra GLSL asset plus three bitmap textures read from assets.
 * The constructor picks the shader file and stores the caller's context. onInit later reads the
 * bitmaps through that stored context, so the context must still be reachable when onInit runs.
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

public class AutumnFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public AutumnFilter(Context context) throws Exception {
        // When the image_quality_enhance flag is set, this opens glsl/sierra_enhance.glsl,
        // otherwise glsl/sierra.glsl. Both variants receive the same three textures in onInit.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/sierra_enhance.glsl" : "glsl/sierra.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // filters/overlaymap.png in the next line is also loaded by HarajukuFilter and
        // OrangeFilter, in the same inputImageTexture3 slot.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/sierravignette.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/overlaymap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/sierramap.png", options)));
    }
}
