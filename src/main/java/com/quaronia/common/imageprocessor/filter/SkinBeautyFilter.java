/*
 * Creates a GPU filter from one of two skinbeauty shader assets, picked by the
 * image_quality_enhance flag. On initialisation it sets the base class's cpuMethod to SkinBeauty
 * and attaches three textures decoded from the low, medium and high skin tone curve images.
 */
package com.quaronia.common.imageprocessor.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quaronia.common.utils.AppHolder;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageTexture;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.utils.FileUtils;

public class SkinBeautyFilter extends NiceGPUImageFilter {
    private SerializableWeakReference<Context> contextRef;

	public SkinBeautyFilter(Context context) throws Exception {
	    super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
	            "glsl/skinbeauty_enhance.glsl" : "glsl/skinbeauty.glsl"));
	    contextRef = new SerializableWeakReference<>(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        // cpuMethod is assigned after the base initialisation, so any value super.onInit gave it
        // is overwritten with this name.
        cpuMethod = CPU_METHOD_NAME;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // Texture names start at inputImageTexture3 here rather than 2, and the three textures are
        // appended in low, medium, high order.
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture3",
                        ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/skin_tone_curve_low.png",
                                options))
        );
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture4",
                        ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/skin_tone_curve_medium.png",
                                options))
        );
        niceGPUImageTextureList.add(
                new NiceGPUImageTexture("inputImageTexture5",
                        ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/skin_tone_curve_high.png",
                                options))
        );
    }

    /**
     * Name stored in cpuMethod during onInit, which is the only place it is referenced.
     */
    private static final String CPU_METHOD_NAME = "SkinBeauty";
}
