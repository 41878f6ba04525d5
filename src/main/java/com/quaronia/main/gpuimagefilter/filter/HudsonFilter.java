package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Hudson: a cool image, reds lowered and blues raised.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class HudsonFilter extends GPUImageColorMatrixFilter {

    public HudsonFilter() {
        super(1.0f, new float[]{
            0.90f, 0.00f, 0.00f, 0.00f,
            0.00f, 1.00f, 0.00f, 0.00f,
            0.00f, 0.00f, 1.10f, 0.04f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
