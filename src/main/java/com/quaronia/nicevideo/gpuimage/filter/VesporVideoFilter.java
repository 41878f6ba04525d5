package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class VesporVideoFilter extends NiceVideoGPUImageFilter implements Serializable {

    private transient WeakReference<Context> contextWeakReference;

    /**
     * The shader is read from glsl/vespor.glsl through the application context. The caller's
     * context is held weakly, for onInit.
     */
    public VesporVideoFilter(Context context) throws Exception {
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(),"glsl/vespor.glsl")
        );

        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // The lookup image is bound as inputImageTexture2, which must match the sampler name in
        // vespor.glsl.
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/vespor.png", options)));
    }
}
