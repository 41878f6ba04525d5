/*
 * Loads the vespor shader asset, or vespor_enhance under the image_quality_enhance flag, into the
 * base GPU filter, and on initialisation adds one texture named inputImageTexture2 decoded from
 * filters/vespor.png.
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

public class VesporFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public VesporFilter(Context context) throws Exception {
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/vespor_enhance.glsl" : "glsl/vespor.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		// Runs the base initialisation before the texture is appended.
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With dithering off, the decoder leaves the image's stored pixel values unchanged.
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vespor.png",
								options))
		);
	}
}
