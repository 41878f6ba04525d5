/*
 * Wraps the hudson shader asset, or its enhance variant when the image_quality_enhance flag is
 * set. On initialisation it gives the filter three extra textures, named inputImageTexture2 to
 * inputImageTexture4, each decoded from its own asset image.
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

public class RuckerFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public RuckerFilter(Context context) throws Exception {
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/hudson_enhance.glsl" : "glsl/hudson.glsl"));
		// This keeps the caller's own context, while the shader stream above was opened through
		// the application context; onInit decodes all three bitmaps with the kept one.
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The same no-dither options object is reused for all three decodes.
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2",	ImageUtils.readBitmapFromAsset(contextRef.get(),
						"filters/hudsonbackground.jpg",	options))
		);
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture3",	ImageUtils.readBitmapFromAsset(contextRef.get(),
						"filters/overlaymap.png",	options))
		);
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture4",	ImageUtils.readBitmapFromAsset(contextRef.get(),
						"filters/hudsonmap.png",	options))
		);
	}

}
