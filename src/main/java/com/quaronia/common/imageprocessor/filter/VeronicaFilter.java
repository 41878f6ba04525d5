/*
 * Creates a GPU filter from the sutro shader asset or its enhance variant, as the
 * image_quality_enhance flag decides, and on initialisation appends a single texture,
 * inputImageTexture2, decoded from filters/sutro_tone_curve.png.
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

public class VeronicaFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public VeronicaFilter(Context context) throws Exception {
		// The flag is evaluated once, before the base constructor runs, so an instance keeps the
		// shader it was built with.
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/sutro_enhance.glsl" : "glsl/sutro.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/sutro_tone_curve.png",
								options))
		);
	}

}
