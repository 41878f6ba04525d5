/*
 * Builds a GPU filter from a shader asset chosen by the image_quality_enhance flag, then on
 * initialisation appends a second texture decoded from filters/pixar_curves.png. The context is
 * held only through a weak-reference wrapper until onInit reads it back.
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

public class PixarFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public PixarFilter(Context context) throws Exception {
		// The flag is read once here, so toggling it later leaves an existing instance on the
		// shader it was built with.
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/pixar_enhance.glsl" : "glsl/pixar.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Dithering is off so the decoder keeps the asset's pixel values as stored.
		options.inDither = false;
		niceGPUImageTextureList.add( new NiceGPUImageTexture("inputImageTexture2",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/pixar_curves.png",
								options)));
	}
}
