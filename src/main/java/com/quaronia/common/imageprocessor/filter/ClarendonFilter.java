/*
 * Creates a GPU image filter from a clarendon GLSL asset with one extra texture,
 * filters/clarendon.png. The constructor opens the shader through the application context. onInit
 * reads the bitmap through the stored reference to the context that was passed in.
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

public class ClarendonFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public ClarendonFilter(Context context) throws Exception {
        // With the flag set this gives glsl/clarendon_enhance.glsl; with it clear,
        // glsl/clarendon.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/clarendon_enhance.glsl" : "glsl/clarendon.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/clarendon.png", options)));
    }
}
