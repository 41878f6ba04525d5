/*
 * Turns the valencia shader asset, or valencia_enhance when the image_quality_enhance flag is
 * true, into a GPU filter. At initialisation it gives the filter two textures, decoded from
 * filters/valenciamap.png and filters/valenciagradientmap.png.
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

public class TrainspottingFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public TrainspottingFilter(Context context) throws Exception {
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/valencia_enhance.glsl" : "glsl/valencia.glsl"));
		// The weak-reference wrapper holds the caller's context for onInit, and the bitmaps
		// decoded there come from whatever contextRef.get() returns at that moment.
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Shared by both decodes below.
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/valenciamap.png",
								options))
		);
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture3",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/valenciagradientmap.png",
								options))
		);
	}

}
