/*
 * Builds a GPU image filter from a hefe GLSL asset with five bitmaps: an edge-burn image, a map, a
 * gradient map, a soft-light image and a metal image. The constructor picks the shader variant and
 * stores the context. onInit reads all five through that context once the base initialisation has
 * run.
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

public class NormandFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public NormandFilter(Context context) throws Exception {
        // With the flag set this opens glsl/hefe_enhance.glsl; otherwise it opens glsl/hefe.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/hefe_enhance.glsl" : "glsl/hefe.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // JPEG and PNG assets are mixed here. All five are decoded with the same options object
        // and added as inputImageTexture2 to inputImageTexture6.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/edgeburn.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/hefemap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/hefegradientmap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture5", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/hefesoftlight.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture6", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/hefemetal.jpg", options)));
    }
}
