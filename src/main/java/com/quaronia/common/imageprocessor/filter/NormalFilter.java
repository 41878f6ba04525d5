/*
 * Provides a filter with no extra textures. When the image_quality_enhance flag is set, it
 * replaces the fragment shader with glsl/normal.glsl read as a string; otherwise whatever shader
 * the no-argument base constructor sets is kept.
 */
package com.quaronia.common.imageprocessor.filter;

import android.content.Context;

import com.quaronia.common.utils.AppHolder;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.utils.FileUtils;

import java.io.Serializable;

public class NormalFilter extends NiceGPUImageFilter implements Serializable {
    public NormalFilter(Context context) {
        if (AppHolder.isTrue("image_quality_enhance")) {
            setFragmentShader(FileUtils.getStringFromAsset(context.getApplicationContext(), "glsl/normal.glsl"));
        }
    }
}
