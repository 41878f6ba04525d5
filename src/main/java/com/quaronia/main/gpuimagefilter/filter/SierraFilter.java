package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Sierra: a soft, faded image with raised blacks.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class SierraFilter extends GPUImageColorMatrixFilter {

    public SierraFilter() {
        super(1.0f, new float[]{
            0.85f, 0.00f, 0.00f, 0.10f,
            0.00f, 0.85f, 0.00f, 0.08f,
            0.00f, 0.00f, 0.80f, 0.08f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
