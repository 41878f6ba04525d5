/*
 * Builds the softfood GPU filter from a shader asset chosen by the image_quality_enhance flag and,
 * once initialised, supplies it with one additional texture, inputImageTexture2, decoded from
 * filters/soft_food_tone_curve_new.png.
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

public class SoftFoodFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public SoftFoodFilter(Context context) throws Exception {
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/softfood_enhance.glsl" : "glsl/softfood.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		// The base initialisation runs first and the extra texture is appended afterwards, so it
		// follows anything the base class has already put in the list.
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(),
						"filters/soft_food_tone_curve_new.png", options))
		);
	}

}
