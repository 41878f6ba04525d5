/*
 * Sets up a GPU image filter from a rise GLSL asset and three bitmaps read from assets. The
 * constructor selects the shader variant and stores the context. After the base onInit, the
 * bitmaps are read through that context and added in slots 2 to 4.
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

public class HarajukuFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public HarajukuFilter(Context context) throws Exception {
        // With the flag set this loads glsl/rise_enhance.glsl; otherwise it loads glsl/rise.glsl.
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/rise_enhance.glsl" : "glsl/rise.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // OrangeFilter uses the same two assets here, blackboard1024.jpg and overlaymap.png, in
        // the same slots. Only the fourth texture and the shader differ.
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/blackboard1024.jpg", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/overlaymap.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/risemap.png", options)));
    }
}
