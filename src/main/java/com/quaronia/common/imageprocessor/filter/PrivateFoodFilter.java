/*
 * Loads either the privatefilter or the privatefilter_enhance shader asset into the base GPU
 * filter, depending on the image_quality_enhance flag, and on initialisation adds a texture named
 * inputImageTexture2 decoded from filters/food_tone_curve.png.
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

public class PrivateFoodFilter extends NiceGPUImageFilter implements Serializable{
	private SerializableWeakReference<Context> contextRef;

	/**
	 * The context must be non-null because it is dereferenced for its application context before
	 * anything else, and any exception from opening the asset propagates out of this constructor.
	 */
	public PrivateFoodFilter(Context context) throws Exception {
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/privatefilter_enhance.glsl" : "glsl/privatefilter.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2", ImageUtils.readBitmapFromAsset(contextRef.get(),
						"filters/food_tone_curve.png", options))
		);
	}

}
