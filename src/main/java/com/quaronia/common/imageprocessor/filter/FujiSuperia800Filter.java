/*
 * Creates a GPU image filter from a fujisuperia800 GLSL asset with a single tone bitmap. The
 * constructor selects the plain or enhanced shader and stores the context. onInit uses that
 * context to read the tone image into the texture list.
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

public class FujiSuperia800Filter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public FujiSuperia800Filter(Context context) throws Exception {
        // Flag set: glsl/fujisuperia800_enhance.glsl. Flag clear: glsl/fujisuperia800.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/fujisuperia800_enhance.glsl" : "glsl/fujisuperia800.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        // The base initialisation runs before the texture is queued; every filter here keeps that
        // order.
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/fujisuperia800_tone.png", options)));
    }
}
