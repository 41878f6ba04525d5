package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Amaro: a brighter, lightly warm image with lifted shadows.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class AmaroFilter extends GPUImageColorMatrixFilter {

    public AmaroFilter() {
        super(1.0f, new float[]{
            1.10f, 0.00f, 0.00f, 0.02f,
            0.00f, 1.05f, 0.00f, 0.02f,
            0.00f, 0.00f, 0.95f, 0.05f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
