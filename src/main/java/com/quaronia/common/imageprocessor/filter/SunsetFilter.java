/*
 * Sets up a GPU filter from the xproii_filter_shader asset, or its enhance variant when the
 * image_quality_enhance flag holds. On initialisation it adds two textures in order:
 * inputImageTexture2 from filters/xpromap.png, then inputImageTexture3 from
 * filters/vignette_map.png.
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

public class SunsetFilter extends NiceGPUImageFilter implements Serializable {
	private SerializableWeakReference<Context> contextRef;

	public SunsetFilter(Context context) throws Exception {
		// Asset failures surface as exceptions from this constructor, which declares throws
		// Exception, so callers must handle the case where no filter is built.
		super(FileUtils.getInputStreamFromAsset(context.getApplicationContext(), AppHolder.isTrue("image_quality_enhance") ?
				"glsl/xproii_filter_shader_enhance.glsl" : "glsl/xproii_filter_shader.glsl"));
		contextRef = new SerializableWeakReference<>(context);
	}

	@Override
	public void onInit() {
		super.onInit();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture2",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/xpromap.png",
								options))
		);
		niceGPUImageTextureList.add(
				new NiceGPUImageTexture("inputImageTexture3",
						ImageUtils.readBitmapFromAsset(contextRef.get(), "filters/vignette_map.png",
								options))
		);
	}
}
