/*
 * Builds a GPU image filter whose fragment shader is read from the asset glsl/andy.glsl and whose
 * vertex shader passes the position and the first texture coordinate through unchanged. After the
 * base initialisation, onInit adds one extra bitmap texture read from the assets.
 */
package com.quaronia.nicestory.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.FileCacheUtils;

public class NiceStoryImageFilterAndy extends NiceStoryGPUImageFilter {
    private WeakReference<Context> contextWeakReference;

    public NiceStoryImageFilterAndy(Context context) {
        super(FileCacheUtils.readAssetAsString(context.getApplicationContext(), "glsl/andy.glsl"),
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying mediump vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}");
        // Held through a weak reference so the filter does not keep the context alive; onInit
        // later reads its bitmap through whatever context the reference still holds.
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // The bitmap is decoded with dithering off and appended to the inherited texture list
        // under the name inputImageTexture2.
        niceGPUImageTextureList.add(new NiceStoryGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/clarendon.png", options)));
    }
}
