/*
 * Color filter built from the clarendon fragment shader asset, which the base constructor stores
 * gzip-compressed; onInit adds one lookup bitmap from assets as the sampler inputImageTexture2.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class ClarendonVideoFilter extends NiceVideoGPUImageFilter implements Serializable{
    private transient WeakReference<Context> contextWeakReference;

    public ClarendonVideoFilter(Context context) throws Exception {
        super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), "glsl/clarendon.glsl"));
        contextWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onInit() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Asks the decoder not to dither, so the lookup image's pixels come out as stored.
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceVideoGPUImageTexture("inputImageTexture2",
                ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/clarendon.png", options)));
    }
}
