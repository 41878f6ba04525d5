package com.quaronia.main.gpuimagefilter.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Lomo-fi: strong contrast around mid grey.
 * Each row gives one output channel from (r, g, b) plus an offset (read from the opaque alpha).
 */
public class LomoFiImageFilter extends GPUImageColorMatrixFilter {

    public LomoFiImageFilter() {
        super(1.0f, new float[]{
            1.30f, 0.00f, 0.00f, -0.15f,
            0.00f, 1.30f, 0.00f, -0.15f,
            0.00f, 0.00f, 1.30f, -0.15f,
            0.00f, 0.00f, 0.00f, 1.00f
        });
    }
}
