/*
 * Sets up a GPU image filter from a brooklyn GLSL asset plus three lookup bitmaps read from
 * assets. The constructor chooses the shader variant and keeps a reference to the given context.
 * After the base initialisation, onInit reads the bitmaps through that reference and appends them
 * as inputImageTexture2 to inputImageTexture4.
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

public class BrooklynFilter extends NiceGPUImageFilter implements Serializable {
    private SerializableWeakReference<Context> contextRef;

    public BrooklynFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ? "glsl/brooklyn_enhance.glsl" : "glsl/brooklyn.glsl"));
        contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // One options object is shared by every read below; it asks the decoder not to dither the
        // bitmaps.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brooklynCurves1.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/filter_map_first.png", options)));
        niceGPUImageTextureList.add(new NiceGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/brooklynCurves2.png", options)));
    }
}
