/*
 * Filter that reads its shader source from the asset glsl/hefe.glsl when constructed and, when
 * onInit runs, decodes five bitmap assets and registers each one as a named texture. The Context
 * given to the constructor is held only weakly, and onInit reads it back for every bitmap, so it
 * needs that Context to still be alive at that point.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class NormandVideoFilter extends NiceVideoGPUImageFilter implements Serializable{
    /**
     * Transient, so Java serialization skips it and a deserialized filter has this field null; a
     * weak reference does not keep the Context from being collected.
     */
    private transient WeakReference<Context> contextWeakReference;

    public NormandVideoFilter(Context context) throws Exception {
        // The shader stream comes from the application Context, while onInit uses the Context
        // passed in; the throws clause lets failures from this call reach the caller.
        super(
                FileUtils.getInputStreamFromAsset(context.getApplicationContext(),"glsl/hefe.glsl")
        );
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        // One options object with dithering turned off is shared by all five bitmap reads.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Textures are appended in the order inputImageTexture2 through inputImageTexture6, each
        // name paired with the bitmap read beside it.
        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture2",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/edgeburn.jpg", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture3",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/hefemap.png", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture4",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/hefegradientmap.png", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture5",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/hefesoftlight.png", options)));

        niceGPUImageTextureList.add(
                new NiceVideoGPUImageTexture(
                        "inputImageTexture6",
                        ImageUtils.readBitmapFromAsset(
                                contextWeakReference.get(), "filters/hefemetal.jpg", options)));
    }
}
