/*
 * Builds a GPU image filter from the fragment shader asset glsl/todq.glsl and a vertex shader that
 * passes the position and three texture coordinate sets straight through to varyings. Apart from
 * that shader asset it matches NiceStoryImageFilterTruthOrDare. After the base initialisation,
 * onInit appends the same three asset bitmaps under inputImageTexture2, inputImageTexture3 and
 * inputImageTexture4.
 */
package com.quaronia.nicestory.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.imageprocessor.util.ImageUtils;

import java.lang.ref.WeakReference;

import unnamed.FileCacheUtils;

public class NiceStoryImageFilterTruthOrDareQuestion extends NiceStoryGPUImageFilter {
    private WeakReference<Context> contextWeakReference;

    public NiceStoryImageFilterTruthOrDareQuestion(Context context) {
        super(FileCacheUtils.readAssetAsString(context.getApplicationContext(), "glsl/todq.glsl"),
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "attribute vec4 inputTextureCoordinate3;\n" +
                        " \n" +
                        "varying mediump vec2 textureCoordinate;\n" +
                        "varying mediump vec2 textureCoordinate2;\n" +
                        "varying mediump vec2 textureCoordinate3;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
                        "}");
        // Weakly held so the filter does not keep the context alive; the bitmaps in onInit are
        // read through it later, not through the application context used for the shader.
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Dithering is disabled, and this one options object is reused for all three decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        niceGPUImageTextureList.add(new NiceStoryGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filter_story_tod/xh_00.png", options)));
        niceGPUImageTextureList.add(new NiceStoryGPUImageTexture("inputImageTexture3", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filter_story_tod/truth_title.png", options)));
        niceGPUImageTextureList.add(new NiceStoryGPUImageTexture("inputImageTexture4", ImageUtils.readBitmapFromAsset(contextWeakReference.get(), "filters/vespor.png", options)));
    }
}
